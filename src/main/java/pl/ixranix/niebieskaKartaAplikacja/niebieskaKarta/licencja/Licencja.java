package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.licencja;

import java.time.LocalDate;

import lombok.Getter;

import pl.ixranix.aktywacje2_core.SignedProperties;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.NIP;

/**
 * The contents of a licence file whose signature has been checked: its date (yyyy-MM-dd) and the
 * NIP of the licensed unit. LicencjaValidator decides whether it is still valid.
 */
@Getter
public class Licencja {

    private static final String DATA = "data";
    private static final String NIP_JEDNOSTKI = "nip";

    private final LocalDate data;
    private final NIP nip;

    /**
     * Throws a RuntimeException when an entry is missing or malformed.
     */
    public Licencja(SignedProperties properties) {
        this.data = LocalDate.parse(properties.getProperty(DATA));
        this.nip = NIP.valueOf(properties.getProperty(NIP_JEDNOSTKI));
    }
}
