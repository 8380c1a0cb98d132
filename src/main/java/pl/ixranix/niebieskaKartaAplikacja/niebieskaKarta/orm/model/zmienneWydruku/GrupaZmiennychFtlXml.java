package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zmienneWydruku;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import lombok.Getter;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.KategoriaSzablonu;

/**
 * Pojedyncza grupa zmiennych szablonu wydruku
 */
@XmlType(name = "GRUPA_ZMIENNYCH")
@Getter
public class GrupaZmiennychFtlXml {

    /**
     * Opis grupy
     */
    @XmlElement(name = "OPIS")
    private String opis;

    /**
     * Zmienne w grupie
     */
    @XmlElement(name = "ZMIENNA")
    private List<ZmiennaFtlXml> zmienne;

    /**
     * Kategorie szablonu, w którym dostępne są zmienne
     */
    @XmlElement(name = "KATEGORIA")
    private List<KategoriaSzablonu> kategorieSzablonu;
}
