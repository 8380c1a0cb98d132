// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): a person's details.
package pl.ixranix.niebieska_karta.typydanych.v2;

import java.time.LocalDate;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.common.model.PESEL;

@Getter
@Setter
public class OsobaDaneSzczegoloweType {

    private Long osobaId;
    private String imie;
    private String nazwisko;
    @XmlJavaTypeAdapter(AdapterDaty.class)
    private LocalDate dataUrodzenia;
    @XmlJavaTypeAdapter(AdapterPesel.class)
    private PESEL pesel;
    private String imieMatki;
    private String imieOjca;
    private OpcjaTakNieType czyMaloletni;
    private Integer wiek;
    private KontaktType kontakt;
    private AdresType adresZamieszkania;
    private AdresType adresPobytu;
    private String typRelacji;
    private InstytucjaType miejscePracy;

    public OsobaDaneSzczegoloweType withOsobaId(Long osobaId) {
        this.osobaId = osobaId;
        return this;
    }

    public OsobaDaneSzczegoloweType withImie(String imie) {
        this.imie = imie;
        return this;
    }

    public OsobaDaneSzczegoloweType withNazwisko(String nazwisko) {
        this.nazwisko = nazwisko;
        return this;
    }

    public OsobaDaneSzczegoloweType withDataUrodzenia(LocalDate dataUrodzenia) {
        this.dataUrodzenia = dataUrodzenia;
        return this;
    }

    public OsobaDaneSzczegoloweType withPesel(PESEL pesel) {
        this.pesel = pesel;
        return this;
    }

    public OsobaDaneSzczegoloweType withImieMatki(String imieMatki) {
        this.imieMatki = imieMatki;
        return this;
    }

    public OsobaDaneSzczegoloweType withImieOjca(String imieOjca) {
        this.imieOjca = imieOjca;
        return this;
    }

    public OsobaDaneSzczegoloweType withCzyMaloletni(OpcjaTakNieType czyMaloletni) {
        this.czyMaloletni = czyMaloletni;
        return this;
    }

    public OsobaDaneSzczegoloweType withWiek(Integer wiek) {
        this.wiek = wiek;
        return this;
    }

    public OsobaDaneSzczegoloweType withKontakt(KontaktType kontakt) {
        this.kontakt = kontakt;
        return this;
    }

    public OsobaDaneSzczegoloweType withAdresZamieszkania(AdresType adresZamieszkania) {
        this.adresZamieszkania = adresZamieszkania;
        return this;
    }

    public OsobaDaneSzczegoloweType withAdresPobytu(AdresType adresPobytu) {
        this.adresPobytu = adresPobytu;
        return this;
    }
}
