// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): first and last name of a person.
package pl.ixranix.niebieska_karta.typydanych.v1;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Osoba {
    private String imię;
    private String nazwisko;

    public Osoba withImię(String v) { imię = v; return this; }
    public Osoba withNazwisko(String v) { nazwisko = v; return this; }
}
