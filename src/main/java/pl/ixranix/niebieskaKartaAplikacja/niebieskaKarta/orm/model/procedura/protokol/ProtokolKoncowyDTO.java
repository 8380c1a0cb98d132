/*
 * Flat transfer form of a final protocol, with staff and persons as nested DTO lists rather than
 * ids. Lombok @Data generates accessors, equals, hashCode and toString.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.protokol;

import java.time.LocalDate;
import java.util.List;

import lombok.Data;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.PracownikDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.OsobaDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.PowodZakonczenia;

@Data
public class ProtokolKoncowyDTO {
    /**
     * This is a primitive long, so an unset id reads as 0 rather than null.
     */
    private long id;
    private String numer;
    private LocalDate dataUtworzenia;
    private LocalDate dataZakonczeniaProcedury;
    /**
     * The name differs from the entity's powod field, so it has to be copied explicitly when
     * mapping.
     */
    private PowodZakonczenia powodZakonczeniaProcedury;

    private List<PracownikDTO> pracownicy;
    private List<OsobaDTO> osoby;
}
