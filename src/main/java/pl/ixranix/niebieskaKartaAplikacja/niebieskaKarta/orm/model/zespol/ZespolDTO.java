/*
 * Carries a team's id, name, type and employees as PracownikDTO objects, with Lombok accessors and
 * equality over all four fields.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zespol;

import java.util.List;

import lombok.Data;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.PracownikDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypZespolu;

@Data
public class ZespolDTO {

    private Long id;
    private String nazwa;
    private TypZespolu typ;
    private List<PracownikDTO> pracownicy;

}
