package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie;

import java.time.LocalDate;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Monit;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.StatusDzialania;

/**
 * A step of an action for forms and lists. The owning action is left out of equals and toString,
 * since that DTO may hold this step again.
 */
@Data
public class DzialanieEtapDTO {

    private Long id;
    private LocalDate data;
    private StatusDzialania status;
    private String uwaga;
    private Long monitId;
    private Monit.Priorytet monitPriorytet;

    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private DzialanieDTO dzialanieDTO;
}
