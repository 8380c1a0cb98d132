// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): a person on a card: name and place of residence.
package pl.ixranix.niebieska_karta.v20150120;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieska_karta.typydanych.v1.Adres;
import pl.ixranix.niebieska_karta.typydanych.v1.Osoba;

@Getter
@Setter
public class OsobaKarta extends Osoba {
    private Adres miejsceZamieszkania;

    public OsobaKarta withImię(String v) { setImię(v); return this; }
    public OsobaKarta withNazwisko(String v) { setNazwisko(v); return this; }
    public OsobaKarta withMiejsceZamieszkania(Adres v) { miejsceZamieszkania = v; return this; }
}
