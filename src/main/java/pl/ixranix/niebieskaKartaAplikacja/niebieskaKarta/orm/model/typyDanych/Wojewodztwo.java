/*
 * Lists provinces with lowercase Polish labels and converts them to the Wojewuf3dztwo type and
 * back from plain label strings. wojewodztwoDoXml matches on lowercased values, while fromXML
 * needs exact text.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Getter;

import pl.ixranix.niebieska_karta.typydanych.v1.Wojewuf3dztwo;

@AllArgsConstructor
@Getter
public enum Wojewodztwo {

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

    private String label;


    /**
     * Builds a map from each Wojewuf3dztwo value, lowercased, to its constant, then looks up this
     * label, which is already lowercase. A null input or a label with no match gives
     * Wojewuf3dztwo.BRAK_DANYCH, and the map is rebuilt on every call.
     */
    public static Wojewuf3dztwo wojewodztwoDoXml(Wojewodztwo woj) {
        Wojewuf3dztwo wynik = Wojewuf3dztwo.BRAK_DANYCH;
        if (woj != null) {
            Map<String, Wojewuf3dztwo> m = new HashMap<>();
            for (Wojewuf3dztwo w : Wojewuf3dztwo.values()) {
                m.put(w.value().toLowerCase(), w);
            }
            if (m.containsKey(woj.getLabel())) {
                wynik = m.get(woj.getLabel());
            }
        }
        return wynik;
    }

    public static Wojewodztwo fromXML(String wojewodztwo) {
        // Unlike TypRelacji.fromXML, the comparison is case-sensitive: "Mazowieckie" returns null,
        // "mazowieckie" returns MAZOWIECKIE.
        return Arrays.stream(Wojewodztwo.values()).filter(w-> Objects.equals(w.getLabel(), wojewodztwo)).findFirst().orElse(null);
    }
}
