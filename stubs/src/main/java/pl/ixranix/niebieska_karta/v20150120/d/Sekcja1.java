// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): section 1 of card D: the person using violence.
package pl.ixranix.niebieska_karta.v20150120.d;

import java.time.LocalDate;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieska_karta.typydanych.v1.Adres;
import pl.ixranix.niebieska_karta.v20150120.AdapterDaty;
import pl.ixranix.niebieska_karta.v20150120.OsobaKarta;

@Getter
@Setter
public class Sekcja1 {
    private OsobaStosujePrzemoc osobaStosujePrzemoc;

    public Sekcja1 withOsobaStosujePrzemoc(OsobaStosujePrzemoc v) { osobaStosujePrzemoc = v; return this; }

    @Getter
    @Setter
    public static class OsobaStosujePrzemoc extends OsobaKarta {
        @XmlJavaTypeAdapter(AdapterDaty.class)
        private LocalDate dataUrodzenia;
        private String miejsceUrodzenia;
        private Adres aktualnyPobytuStałego;

        public OsobaStosujePrzemoc withImię(String v) { setImię(v); return this; }
        public OsobaStosujePrzemoc withNazwisko(String v) { setNazwisko(v); return this; }
        public OsobaStosujePrzemoc withMiejsceZamieszkania(Adres v) { setMiejsceZamieszkania(v); return this; }
        public OsobaStosujePrzemoc withDataUrodzenia(LocalDate v) { dataUrodzenia = v; return this; }
        public OsobaStosujePrzemoc withMiejsceUrodzenia(String v) { miejsceUrodzenia = v; return this; }
        public OsobaStosujePrzemoc withAktualnyPobytuStałego(Adres v) { aktualnyPobytuStałego = v; return this; }
    }
}
