// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): metadata of a card (dates, person filling it in).
package pl.ixranix.niebieska_karta.v20150120;

import java.time.LocalDate;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieska_karta.typydanych.v1.Osoba;

@Getter
@Setter
public class Metryczka {
    @XmlJavaTypeAdapter(AdapterDaty.class)
    private LocalDate dataUtworzenia;
    @XmlJavaTypeAdapter(AdapterDaty.class)
    private LocalDate dataWpłynięcia;
    private Osoba osobaWypełniająca;

    public Metryczka withDataUtworzenia(LocalDate v) { dataUtworzenia = v; return this; }
    public Metryczka withDataWpłynięcia(LocalDate v) { dataWpłynięcia = v; return this; }
    public Metryczka withOsobaWypełniająca(Osoba v) { osobaWypełniająca = v; return this; }
}
