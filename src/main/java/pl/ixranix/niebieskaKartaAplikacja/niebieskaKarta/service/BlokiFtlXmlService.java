/*
 * Loads the FTL block definitions from xml/blokiFtl.xml on the classpath once, right after
 * construction, and serves them filtered by template category. The parsed list is kept for the
 * bean's lifetime, so edits to the XML take effect only after a restart.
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
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zmienneWydruku.BlokFtlXml;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zmienneWydruku.BlokiFtlXml;

@Component
@Scope("singleton")
public class BlokiFtlXmlService {

    private List<BlokFtlXml> blokiFtl;

    @PostConstruct
    public void init() {
        blokiFtl = parsujXML().getBloki();
    }

    /**
     * Returns a new list of the blocks whose category set contains the given category. An
     * unmatched category gives an empty list.
     */
    public List<BlokFtlXml> getBlokiFtl(KategoriaSzablonu kategoria) {
        return blokiFtl.stream()
                .filter(b -> b.getKategorieSzablonu().contains(kategoria))
                .collect(Collectors.toList());
    }

    private BlokiFtlXml parsujXML() {
        try (InputStream is = BlokiFtlXmlService.class.getClassLoader().getResourceAsStream("xml/blokiFtl.xml")) {
            return JAXB.unmarshal(is, BlokiFtlXml.class);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }
}
