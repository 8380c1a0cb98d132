/*
 * Groups a person's three addresses (zamieszkania, korespondencyjny, pobytu) with Lombok-generated
 * getters, setters, equals, hashCode and toString.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.snapshot.adres;

import lombok.Data;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Adres;

@Data
public class Adresy {

    private Adres zamieszkania;
    private Adres korespondencyjny;
    private Adres pobytu;
}
