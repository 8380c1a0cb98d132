// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): the harmed person: names, parents' first names, addresses.
package pl.ixranix.niebieska_karta.v20150120;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieska_karta.typydanych.v1.Adres;

@Getter
@Setter
public class OsobaPokrzywdzona {
    private String imię;
    private String nazwisko;
    private String imięMatki;
    private String imięOjca;
    private Adres miejsceZamieszkania;
    private Adres aktualnyPobytuStałego;

    public OsobaPokrzywdzona withImię(String v) { imię = v; return this; }
    public OsobaPokrzywdzona withNazwisko(String v) { nazwisko = v; return this; }
    public OsobaPokrzywdzona withImięMatki(String v) { imięMatki = v; return this; }
    public OsobaPokrzywdzona withImięOjca(String v) { imięOjca = v; return this; }
    public OsobaPokrzywdzona withMiejsceZamieszkania(Adres v) { miejsceZamieszkania = v; return this; }
    public OsobaPokrzywdzona withAktualnyPobytuStałego(Adres v) { aktualnyPobytuStałego = v; return this; }
}
