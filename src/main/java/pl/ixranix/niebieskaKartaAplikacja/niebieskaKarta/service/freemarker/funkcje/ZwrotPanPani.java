/*
 * FreeMarker method that turns its first argument's text into a Plec constant with valueOf and
 * returns that constant's zwrotGrzecznosciowy for Przypadek.MIANOWNIK as a template string.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.freemarker.funkcje;

import freemarker.template.SimpleScalar;
import freemarker.template.TemplateMethodModelEx;
import freemarker.template.TemplateModelException;

import java.util.List;

import pl.ixranix.common.grammar.Przypadek;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Plec;

public class ZwrotPanPani implements TemplateMethodModelEx {

  @Override
  public Object exec(List args) throws TemplateModelException {
    try {
      String plecTekst = args.get(0).toString();
      Plec plec = plecTekst != null ? Plec.valueOf(plecTekst) : Plec.I;
      String zwrot = plec.zwrotGrzecznosciowy(Przypadek.MIANOWNIK);
      return new SimpleScalar(zwrot);
    } catch (Exception e) {

      // A missing or null argument and text matching no Plec constant name exactly, case included,
      // all end here; the cause is not attached, so the template sees only this message.
      throw new TemplateModelException("Incorrect argument");
    }
  }
}
