/*
 * JPA entity for table AUTONUMERACJA that holds, for one kind of record listed in Obiekt, a
 * number, a pattern string of at most 100 characters and an active flag. Lombok generates the
 * getters and setters, and the class adds no logic of its own.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.Size;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Entity(name = "Autonumeracja")
@Table(name = "AUTONUMERACJA")
public class Autonumeracja {

    public enum Obiekt {
        POSTEPOWANIE("postępowanie"),
        PROCEDURA("procedura"),
        PROTOKOL_KONCOWY("protokół końcowy"),
        KARTOTEKA_OSOBA("kartoteka osób"),
        KARTOTEKA_RODZINA("kartoteka rodzin"),
        PROTOKOL_SPOTKANIA("protokół spotkania"),
        KORESPONDENCJA("korespondencja");

        /**
         * The Polish display name lives only in memory; the database stores the constant name
         * instead.
         */
        @Getter
        private final String nazwa;

        Obiekt(String nazwa) {
            this.nazwa = nazwa;
        }
    }

    @Id
    private Integer id;

    /**
     * Stored as the constant name, such as "POSTEPOWANIE", so renaming a constant leaves existing
     * rows unreadable.
     */
    @Column(name = "OBIEKT")
    @Enumerated(EnumType.STRING)
    private Obiekt obiekt;

    @Column(name = "NUMER")
    private Integer numer;

    /**
     * The 100-character limit is checked only when Bean Validation runs, and the message is the
     * one reported on failure.
     */
    @Column(name = "SCHEMAT")
    @Size(max = 100, message = "Schemat nie może przekraczać 100 znaków")
    private String schemat;

    @Column(name = "AKTYWNA")
    private boolean aktywna;

}
