/*
 * FreeMarker method that reads a Plec constant name from its first argument and returns the polite
 * form of address that Plec gives for case Przypadek.BIERNIK.
 */
package pl.ixranix.niebieskaKartaAplikacja.utils.ftl.funkcje;

import freemarker.template.SimpleScalar;
import freemarker.template.TemplateMethodModelEx;
import freemarker.template.TemplateModelException;

import java.util.List;

import pl.ixranix.common.grammar.Przypadek;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Plec;

public class ZwrotPanaPania implements TemplateMethodModelEx {

    @SuppressWarnings("rawtypes")
    @Override
    public Object exec(List args) throws TemplateModelException {

        try {
            String plecTekst = args.get(0).toString();

            // The text must match a Plec constant name exactly, case included, or valueOf throws.
            Plec _plec = plecTekst != null ? Plec.valueOf(plecTekst) : Plec.I;
            String zwrot = _plec.zwrotGrzecznosciowy(Przypadek.BIERNIK);

            return new SimpleScalar(zwrot);
            
        } catch (Exception exception) {
            
            // A missing argument or an unknown name ends here and is reported only with this
            // generic message.
            throw new TemplateModelException("Incorrect argument");

        }
    }

}
