/*
 * Lombok @Data holder pairing a program's id, type and person with a list of text messages that
 * starts empty, so callers can add without a null check.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.programResocjalizacyjny;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;

@Data
public class ProgramResocjalizacyjnyMonity {

    private Long idProgramu;

    private ProgramResocjalizacyjny.Typ typProgramu;

    private Osoba osoba;

    private List<String> monity = new ArrayList<>();
}
