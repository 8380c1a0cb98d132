// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): voivodeship of an address. The name is spelt as the project imports it
// ("Województwo" whose \u00f3 lost its backslash); value() is the lower-case name shown on the form.
package pl.ixranix.niebieska_karta.typydanych.v1;

public enum Wojewuf3dztwo {
    BRAK_DANYCH("brak danych"),
    DOLNOSLASKIE("dolnośląskie"),
    KUJAWSKO_POMORSKIE("kujawsko-pomorskie"),
    LUBELSKIE("lubelskie"),
    LUBUSKIE("lubuskie"),
    LODZKIE("łódzkie"),
    MALOPOLSKIE("małopolskie"),
    MAZOWIECKIE("mazowieckie"),
    OPOLSKIE("opolskie"),
    PODKARPACKIE("podkarpackie"),
    PODLASKIE("podlaskie"),
    POMORSKIE("pomorskie"),
    SLASKIE("śląskie"),
    SWIETOKRZYSKIE("świętokrzyskie"),
    WARMIŃSKO_MAZURSKIE("warmińsko-mazurskie"),
    WIELKOPOLSKIE("wielkopolskie"),
    ZACHODNIOPOMORSKIE("zachodniopomorskie");

    private final String value;

    Wojewuf3dztwo(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
