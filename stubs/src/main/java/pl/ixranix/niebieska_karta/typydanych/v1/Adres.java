// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): address of a person on the 2015-01-20 cards.
package pl.ixranix.niebieska_karta.typydanych.v1;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Adres {
    private String kodPocztowy;
    private String miejscowość;
    private String ulica;
    private String nrDomu;
    private String nrMieszkania;
    private Wojewuf3dztwo województwo;
    private String telefon;

    public Adres withKodPocztowy(String v) { kodPocztowy = v; return this; }
    public Adres withMiejscowość(String v) { miejscowość = v; return this; }
    public Adres withUlica(String v) { ulica = v; return this; }
    public Adres withNrDomu(String v) { nrDomu = v; return this; }
    public Adres withNrMieszkania(String v) { nrMieszkania = v; return this; }
    public Adres withWojewództwo(Wojewuf3dztwo v) { województwo = v; return this; }
    public Adres withTelefon(String v) { telefon = v; return this; }
}
