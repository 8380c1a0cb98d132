/*
 * Loads the print-variable groups from xml/grupyZmiennychFtl.xml on the classpath once, after
 * construction, and serves them filtered by template category. It works the same way as the block
 * service: parse once in init, then filter the cached list on each request.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.xml.bind.JAXB;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.KategoriaSzablonu;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zmienneWydruku.GrupaZmiennychFtlXml;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zmienneWydruku.GrupyZmiennychFtlXml;

@Component
@Scope("singleton")
public class GrupyZmiennychFtlXmlService {

    private List<GrupaZmiennychFtlXml> grupyZmiennych;

    @PostConstruct
    public void init() {
        grupyZmiennych = parsujXML().getGrupyZmiennych();
    }


    /**
     * Builds a fresh list on every call, so callers may modify the result without affecting the
     * cache. A category that no group lists gives an empty list.
     */
    public List<GrupaZmiennychFtlXml> getGrupyZmiennych(KategoriaSzablonu kategoria) {
        return grupyZmiennych.stream()
                .filter(b -> b.getKategorieSzablonu().contains(kategoria))
                .collect(Collectors.toList());
    }

    private GrupyZmiennychFtlXml parsujXML() {
        try (InputStream is = GrupyZmiennychFtlXmlService.class.getClassLoader().getResourceAsStream("xml/grupyZmiennychFtl.xml")) {
            return JAXB.unmarshal(is, GrupyZmiennychFtlXml.class);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }
}
