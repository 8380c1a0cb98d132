/*
 * Maps one row of the PROGRAM_RESOC table to a JPA entity that links a program of a given Typ to
 * one Osoba and records four boolean flags, each with its own LocalDate. The id comes from the
 * GEN_PROGRAM_RESOC sequence, and the Osoba is loaded lazily through OSOBA_ID. dotyczyOsoby builds
 * a line of text from that person's name. Every other method is a plain getter or setter with no
 * checks, so callers must keep the flags and dates consistent.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba;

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

@Entity(name = "ProgramResocjalizacyjny")
@Table(name = "PROGRAM_RESOC")
public class ProgramResocjalizacyjny {

    /**
     * Each constant carries a display label, read through getLabel or the public label field.
     */
    public enum Typ {
        KE("program korekcyjno-edukacyjny"),
        PT("program psychologiczno-terapeutyczny");
        
        public final String label;
        
        Typ(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
        
    }
    
    /**
     * allocationSize 1 makes the provider take one sequence value per insert and reserve no block,
     * so ids match the database sequence one to one.
     */
    @Id
    @Column(name = "ID")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PROGRAM_RESOC")
    @SequenceGenerator(name = "GEN_PROGRAM_RESOC", sequenceName = "GEN_PROGRAM_RESOC", allocationSize = 1)
    private Long id;

    @Column(name = "TYP")
    private Typ typ;
    
    /**
     * The primitive flags default to false on a new object. Nothing here ties a flag to its date,
     * so a flag can be true while the matching date stays null.
     */
    @Column(name = "CZY_SIE_ZGLOSIL")
    private boolean czySieZglosil;

    @Column(name = "CZY_ZASW_ZGLOSZENIA")
    private boolean czyDostarczylZaswiadczenieZgloszenia;
    
    @Column(name = "CZY_UKONCZYL")
    private boolean czyUkonczyl;
    
    @Column(name = "CZY_ZASW_UKONCZENIA")
    private boolean czyDostarczylZaswiadczenieUkonczenia;
    
    @Column(name = "DATA_ZGLOSZENIA")
    private LocalDate dataZgloszenia;
    
    @Column(name = "DATA_ZASW_ZGLOSZENIA")
    private LocalDate dataDostarczeniaZaswiadczeniaZgloszenia;
    
    @Column(name = "DATA_UKONCZENIA")
    private LocalDate dataUkonczenia;

    @Column(name = "DATA_ZASW_UKONCZENIA")
    private LocalDate dataDostarczeniaZaswiadczeniaUkonczenia;
    
    /**
     * The lazy fetch means the Osoba may be a proxy that is loaded on first access. Reading its
     * fields may then need an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "OSOBA_ID")
    private Osoba osoba;
    
    /**
     * Throws NullPointerException when no Osoba is set. Calling getImieNazwisko on a lazy proxy
     * triggers loading of the person.
     */
    public String dotyczyOsoby() {
        return "program dotyczy osoby: "+getOsoba().getImieNazwisko();
    }

    public Long getId() {
        return id;
    }

    public Typ getTyp() {
        return typ;
    }

    public boolean isCzySieZglosil() {
        return czySieZglosil;
    }

    public boolean isCzyDostarczylZaswiadczenieZgloszenia() {
        return czyDostarczylZaswiadczenieZgloszenia;
    }

    public boolean isCzyUkonczyl() {
        return czyUkonczyl;
    }

    public boolean isCzyDostarczylZaswiadczenieUkonczenia() {
        return czyDostarczylZaswiadczenieUkonczenia;
    }

    public LocalDate getDataZgloszenia() {
        return dataZgloszenia;
    }

    public LocalDate getDataDostarczeniaZaswiadczeniaZgloszenia() {
        return dataDostarczeniaZaswiadczeniaZgloszenia;
    }

    public LocalDate getDataUkonczenia() {
        return dataUkonczenia;
    }

    public LocalDate getDataDostarczeniaZaswiadczeniaUkonczenia() {
        return dataDostarczeniaZaswiadczeniaUkonczenia;
    }

    public Osoba getOsoba() {
        return osoba;
    }

    /**
     * The sequence generator normally assigns the id on persist, so setting it by hand is only
     * needed for entities that are detached or built by the caller.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setTyp(Typ typ) {
        this.typ = typ;
    }

    public void setCzySieZglosil(boolean czySieZglosil) {
        this.czySieZglosil = czySieZglosil;
    }

    public void setCzyDostarczylZaswiadczenieZgloszenia(boolean czyDostarczylZaswiadczenieZgloszenia) {
        this.czyDostarczylZaswiadczenieZgloszenia = czyDostarczylZaswiadczenieZgloszenia;
    }

    public void setCzyUkonczyl(boolean czyUkonczyl) {
        this.czyUkonczyl = czyUkonczyl;
    }

    public void setCzyDostarczylZaswiadczenieUkonczenia(boolean czyDostarczylZaswiadczenieUkonczenia) {
        this.czyDostarczylZaswiadczenieUkonczenia = czyDostarczylZaswiadczenieUkonczenia;
    }

    public void setDataZgloszenia(LocalDate dataZgloszenia) {
        this.dataZgloszenia = dataZgloszenia;
    }

    public void setDataDostarczeniaZaswiadczeniaZgloszenia(LocalDate dataDostarczeniaZaswiadczeniaZgloszenia) {
        this.dataDostarczeniaZaswiadczeniaZgloszenia = dataDostarczeniaZaswiadczeniaZgloszenia;
    }

    public void setDataUkonczenia(LocalDate dataUkonczenia) {
        this.dataUkonczenia = dataUkonczenia;
    }

    public void setDataDostarczeniaZaswiadczeniaUkonczenia(LocalDate dataDostarczeniaZaswiadczeniaUkonczenia) {
        this.dataDostarczeniaZaswiadczeniaUkonczenia = dataDostarczeniaZaswiadczeniaUkonczenia;
    }

    public void setOsoba(Osoba osoba) {
        this.osoba = osoba;
    }

}
