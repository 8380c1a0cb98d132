/*
 * JPA entity for one journal entry that records who did something, when, to which kind of object
 * and by what operation, with optional free text. The employee and timestamp are required, and the
 * object kind and operation are stored as enum names. Lombok's @Data generates accessors, equals,
 * hashCode and toString from all the fields.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.UUID;

import javax.persistence.Basic;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.validation.constraints.NotNull;

import lombok.Data;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;

/**
 * Zdarzenie może być oznaczone pracownikiem, który je wykonał,
 * obiektem, którego dotyczyło, typem operacji oraz dowolnym opisem.
 */
@Data
@Entity
public class Zdarzenie {

    /**
     * An allocation size of 1 makes the provider draw one sequence value for each new row.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ZDARZENIE")
    @SequenceGenerator(name = "GEN_ZDARZENIE", sequenceName = "GEN_ZDARZENIE", allocationSize = 1)
    private Long id;

    /**
     * The caller must set this before saving, because validation rejects null.
     */
    @NotNull
    private UUID uuid;

    /**
     * Znacznik czasu
     */
    @NotNull
    private LocalDateTime data;

    /**
     * Pracownik
     */
    @NotNull
    @ManyToOne(optional = false)
    private Pracownik pracownik;

    /**
     * STRING mapping stores the constant's name, so renaming a constant breaks reading older rows,
     * while reordering constants is harmless.
     */
    @Enumerated(EnumType.STRING)
    private Zdarzenie.Obiekt obiekt;

    @Enumerated(EnumType.STRING)
    private Zdarzenie.Operacja operacja;

    @Basic
    private String opis;

    /**
     * Drops seconds and fractions, so 14:07:59 shows as 14:07. Throws NullPointerException while
     * data is unset.
     */
    public String getFormattedData() {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
        return data.format(formatter);
    }

    /**
     * The names are persisted, so keep them stable.
     */
    public enum Operacja {

        UTWORZENIE,
        ODCZYT,
        MODYFIKACJA,
        USUNIECIE,
        PRZENIESIENIE_DO_ARCHIWUM,
        PRZYWROCENIE_Z_ARCHIWUM
    }

    public enum Obiekt {

        DZIALANIE,
        INSTYTUCJA,
        KARTA,
        KORESPONDENCJA,
        OSOBA,
        PRACOWNIK,
        PROCEDURA,
        PROTOKOL_KON,
        RAPORT,
        SPOTKANIE,
        ZESPOL,
        MONITORING,
        MONITORING_DZIALANIE,
        NOTATKA,
        POSTEPOWANIE,
        POSTEPOWANIE_ETAP,
        POWIAZANIE,
        PROGRAM_RESOC,
        PROTOKOL_SPOTKANIA,
        ZAPYTANIE_SQL
    }

}
