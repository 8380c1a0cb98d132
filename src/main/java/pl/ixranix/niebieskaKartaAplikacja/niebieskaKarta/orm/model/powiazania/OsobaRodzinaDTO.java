/*
 * Flat transfer form of the person-family link: both ids, the linked entities themselves, the
 * relation type and the four role flags. Lombok equality compares every field, Osoba and Rodzina
 * included, so it relies on those classes' own equals.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypRelacji;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class OsobaRodzinaDTO {
    private String id;
    private Long idOsoby;
    private Long idRodziny;
    private Osoba osoba;
    private Rodzina rodzina;
    private TypRelacji typRelacji;
    private boolean czyOfiara;
    private boolean czySprawca;
    private boolean czyRodzina;
    private boolean czySwiadek;
    private String zajecie;
}
