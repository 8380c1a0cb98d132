/*
 * Flips a person's archive flag in memory; the person is not saved here.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service;

import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;

@Service
public class OsobaService {
    public void obsluzArchiwum(Osoba osoba) {
        osoba.setCzyArchiwum(!osoba.isCzyArchiwum());
    }
}
