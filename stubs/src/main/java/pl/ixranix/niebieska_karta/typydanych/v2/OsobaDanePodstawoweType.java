// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): a person's first and last name.
package pl.ixranix.niebieska_karta.typydanych.v2;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class OsobaDanePodstawoweType {

    private String imie;
    private String nazwisko;

    public OsobaDanePodstawoweType withImie(String imie) {
        this.imie = imie;
        return this;
    }

    public OsobaDanePodstawoweType withNazwisko(String nazwisko) {
        this.nazwisko = nazwisko;
        return this;
    }
}
