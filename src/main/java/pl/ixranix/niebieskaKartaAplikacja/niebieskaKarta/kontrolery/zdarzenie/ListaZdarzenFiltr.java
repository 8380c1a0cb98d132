/*
 * Holds the criteria for filtering the event log: a date-time range, an employee, an object kind
 * and an operation kind. Lombok @Data generates its accessors, equals, hashCode and toString.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.zdarzenie;

import java.time.LocalDateTime;

import lombok.Data;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;

@Data
public class ListaZdarzenFiltr {

    private LocalDateTime dataOd;
    private LocalDateTime dataDo;
    private Pracownik pracownik;
    private Zdarzenie.Obiekt obiekt;
    private Zdarzenie.Operacja operacja;
}
