// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): institution.
package pl.ixranix.niebieska_karta.typydanych.v2;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class InstytucjaType {

    private String nazwa;
    private AdresType adres;
    private KontaktType kontakt;

    public InstytucjaType withNazwa(String nazwa) {
        this.nazwa = nazwa;
        return this;
    }

    public InstytucjaType withAdres(AdresType adres) {
        this.adres = adres;
        return this;
    }

    public InstytucjaType withKontakt(KontaktType kontakt) {
        this.kontakt = kontakt;
        return this;
    }
}
