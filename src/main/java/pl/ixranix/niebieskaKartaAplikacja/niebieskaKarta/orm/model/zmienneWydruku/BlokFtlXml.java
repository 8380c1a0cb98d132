package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zmienneWydruku;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import lombok.Getter;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.KategoriaSzablonu;

/**
 * Pojedynczy blok szablonu wydruku
 */
@XmlType(name = "BLOK")
@Getter
public class BlokFtlXml {

    /**
     * Opis bloku
     */
    @XmlElement(name = "OPIS")
    private String opis;

    /**
     * Treść bloku szablonu wydruku
     */
    @XmlElement(name = "TRESC")
    private String tresc;

    /**
     * Dostępne zmienne w bloku
     */
    @XmlElement(name = "ZMIENNA")
    private List<ZmiennaFtlXml> zmienne;

    /**
     * Kategorie szablonu, w którym dostępny jest ten blok
     */
    @XmlElement(name = "KATEGORIA")
    private List<KategoriaSzablonu> kategorieSzablonu;
}
