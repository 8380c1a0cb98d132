/*
 * JPA entity for one row of table PROGRAM_RESOC, linking one Osoba to a program of type Typ and
 * pairing each boolean flag with a date column. Lombok supplies getters and setters. The provider
 * fills the id from a sequence on insert and loads the linked Osoba only on first access.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.programResocjalizacyjny;

import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;

@Getter
@Setter
@Entity(name = "ProgramResocjalizacyjny")
@Table(name = "PROGRAM_RESOC")
public class ProgramResocjalizacyjny {

    /**
     * With allocationSize 1 the provider reads the GEN_PROGRAM_RESOC sequence once per new row, so
     * the database sequence must step by 1 for ids to line up.
     */
    @Id
    @Column(name = "ID")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PROGRAM_RESOC")
    @SequenceGenerator(name = "GEN_PROGRAM_RESOC", sequenceName = "GEN_PROGRAM_RESOC", allocationSize = 1)
    private Long id;

    @Column(name = "TYP")
    private Typ typ;

    /**
     * The flags are primitive boolean, so they are never null and start false on a new object,
     * while the LocalDate columns may stay null.
     */
    @Column(name = "CZY_SKIEROWANIE")
    private boolean czySkierowanieDoUdzialu;

    @Column(name = "DATA_SKIEROWANIA")
    private LocalDate dataSkierowaniaDoUdzialu;

    @Column(name = "CZY_SIE_ZGLOSIL")
    private boolean czySieZglosil;

    @Column(name = "DATA_ZGLOSZENIA")
    private LocalDate dataZgloszenia;

    @Column(name = "CZY_ZASW_ZGLOSZENIA")
    private boolean czyDostarczylZaswiadczenieZgloszenia;

    @Column(name = "DATA_ZASW_ZGLOSZENIA")
    private LocalDate dataDostarczeniaZaswiadczeniaZgloszenia;

    @Column(name = "CZY_UKONCZYL")
    private boolean czyUkonczyl;

    @Column(name = "DATA_UKONCZENIA")
    private LocalDate dataUkonczenia;

    @Column(name = "CZY_ZASW_UKONCZENIA")
    private boolean czyDostarczylZaswiadczenieUkonczenia;

    @Column(name = "DATA_ZASW_UKONCZENIA")
    private LocalDate dataDostarczeniaZaswiadczeniaUkonczenia;


    @Column(name = "DATA_WEZW_O_ZASW_I")
    private LocalDate dataIWezwaniaODostarczenieZaswOZgloszeniu;

    @Column(name = "DATA_WEZW_O_ZASW_II")
    private LocalDate dataIIWezwaniaODostarczenieZaswOZgloszeniu;

    @Column(name = "DATA_WN_O_ZAW_O_WYKROCZENIU")
    private LocalDate dataWnioskuOZawiadomienieOWykroczeniu;

    @Column(name = "CZY_MONITOWAC")
    private boolean czyMonitowac;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "OSOBA_ID")
    private Osoba osoba;

    /**
     * Prefixes the person's name from getImieNazwisko. If osoba is null, the call on getOsoba()
     * throws NullPointerException.
     */
    public String dotyczyOsoby() {
        return "program dotyczy osoby: " + getOsoba().getImieNazwisko();
    }

    @AllArgsConstructor
    @Getter
    public enum Typ {
        /**
         * Inserting or reordering constants shifts the ordinals already saved in TYP, so old rows
         * would read back as a different type.
         */
        KE("program korekcyjno-edukacyjny", "programu korekcyjno-edukacyjnego", "programie korekcyjno-edukacyjnym"),
        PT("program psychologiczno-terapeutyczny", "programu psychologiczno-terapeutycznego", "programie psychologiczno-terapeutycznym");
        public final String label;
        public final String dopelniacz;
        public final String miejscownik;
    }
}
