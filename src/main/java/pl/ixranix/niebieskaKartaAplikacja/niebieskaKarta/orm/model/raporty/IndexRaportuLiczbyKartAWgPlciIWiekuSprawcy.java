/*
 * Maps one row of INDEX_RAPORTU_KART_A per Karta. Each row holds plec, dataUrodzenia and
 * sumaKontrolna, plus a one-to-one link back to that Karta. The row shares its key with the Karta,
 * so karta must be set before the entity is persisted.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty;

import java.time.LocalDate;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Plec;

/**
 * Package-private, so only code in the raporty package can refer to this type directly. Lombok's
 * equals and hashCode cover all five fields, including karta.
 */
@Entity
@Table(name = "INDEX_RAPORTU_KART_A") // Firebird 3 names have at most 31 characters
@Getter @Setter @EqualsAndHashCode
class IndexRaportuLiczbyKartAWgPlciIWiekuSprawcy {
    /**
     * The foreign strategy uses no sequence: id is copied from the karta property's identifier on
     * insert, so a Karta with id 42 gives an index row with id 42. A null karta leaves no value to
     * copy, and the insert fails.
     */
    @Id @GenericGenerator(name = "GEN_IndexRaportuLiczbyKartAWgPlciIWiekuSprawcy",
            strategy = "foreign",
            parameters = @Parameter(name = "property", value = "karta")
    ) @GeneratedValue(generator = "GEN_IndexRaportuLiczbyKartAWgPlciIWiekuSprawcy")
    private Long id;
    private Plec plec;
    private LocalDate dataUrodzenia;
    private Long sumaKontrolna;

    @OneToOne
    private Karta karta;
}
