/*
 * Lists form or report types, each with a display name that Lombok exposes through getNazwa().
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum TypFormularza {
    OSOBY_DOZNAJACE_PRZEMOCY("Osoby doznające przemocy"),
    OSOBY_STOSUJACE_PRZEMOC("Osoby stosujące przemoc"),
    /**
     * The lISTA_* constants begin with a lowercase letter, so valueOf or any lookup by constant
     * name must use that exact casing.
     */
    lISTA_OSOB("Lista osób"),
    lISTA_RODZIN("Lista rodzin"),
    PROCEDURY_KONTYNUOWANE("Procedury kontynuowane"),
    PROCEDURY_ZAKONCZONE("Procedury zakończone"),
    PROCEDURY_BEZ_KOORDYNATORA("Procedury bez koordynatora");

    private final String nazwa;
}
