// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): address.
package pl.ixranix.niebieska_karta.typydanych.v2;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class AdresType {

    private String wojewodztwo;
    private String miejscowosc;
    private String kodPocztowy;
    private String ulica;
    private String nrDomu;
    private String nrLokalu;

    public AdresType withMiejscowosc(String miejscowosc) {
        this.miejscowosc = miejscowosc;
        return this;
    }

    public AdresType withKodPocztowy(String kodPocztowy) {
        this.kodPocztowy = kodPocztowy;
        return this;
    }

    public AdresType withUlica(String ulica) {
        this.ulica = ulica;
        return this;
    }

    public AdresType withNrDomu(String nrDomu) {
        this.nrDomu = nrDomu;
        return this;
    }

    public AdresType withNrLokalu(String nrLokalu) {
        this.nrLokalu = nrLokalu;
        return this;
    }
}
