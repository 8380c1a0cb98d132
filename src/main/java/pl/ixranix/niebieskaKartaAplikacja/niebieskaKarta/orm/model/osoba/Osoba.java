/*
 * A JPA entity for one person row in table OSOBA. It holds flat name columns, two embedded
 * parents, birth and document data, enum and 0/1 flag columns, two lazily loaded addresses, and
 * e-mails and phones kept in their own collection tables. Links to families are owned by
 * OsobaRodzina. Derived getters join name parts with single spaces and skip nulls. They also copy
 * the name columns to and from Personalia or Rodzice objects, and compute age from the embedded
 * birth date.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba;

import com.google.common.base.Joiner;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.annotations.Type;
import org.hibernate.validator.constraints.Length;

import pl.ixranix.common.temporal.ExtraChronoUnit;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.OsobaRodzina;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Email;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.OrzeczenieONiepelnosprawnosci;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Personalia;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Plec;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.RodzajNiepelnosprawnosci;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Telefon;

/**
 * Equality and hash use only id, so every unsaved instance (id null) equals every other one.
 * Because the hash changes once an id is assigned, an instance put in a HashSet before persisting
 * can no longer be found there. toString lists four scalar fields, so it never touches the lazy
 * addresses or the collections.
 */
@EqualsAndHashCode(of = "id")
@ToString(of = {"id", "plec", "typ", "nrKartoteki"})
@Getter
@Setter
@Entity(name = "Osoba")
@Table(name = "OSOBA")
public class Osoba implements Serializable {
    
    private static final long serialVersionUID = 1L;
    
    // With allocationSize 1, each insert takes exactly one value from GEN_OSOBA instead of
    // reserving a block in memory.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OSOBA")
    @SequenceGenerator(name = "GEN_OSOBA", sequenceName = "GEN_OSOBA", allocationSize = 1)
    private Long id;

    @Column(name = "ID_POMOST")
    private Integer idPomost;

    @Column(name = "ID_POMOST_S")
    private Integer idPomostS;
    
    // @Length rejects a non-null first name shorter than 3 or longer than 20 characters; null
    // passes this check.
    @Column(name = "PERSONALIA_IMIE")
    @Length(min = 3, max = 20, message = "{imie.length}")
    private String imie;
    
    // Only a maximum is set here, so an empty second name is valid; it reuses the first name's
    // message key.
    @Column(name = "PERSONALIA_IMIE_DRUGIE")
    @Length(max = 20, message = "{imie.length}")
    private String imieDrugie;  
    
    @Column(name = "PERSONALIA_NAZWISKO")
    @Length(min = 3, max = 35, message = "{nazwisko.length}")
    private String nazwisko;
    
    @Column(name = "UWAGI")
    private String uwagi;    

    // The address is created with the entity and saved or deleted through the cascade. Assigning a
    // different Adres makes orphanRemoval delete the old row on flush.
    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL,orphanRemoval = true)
    @JoinColumn(name = "ADRES_ZAMIESZKANIA_ID")
    private Adres adresZamieszkania = new Adres();
    
    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL,orphanRemoval = true)
    @JoinColumn(name = "ADRES_POBYTU_ID")
    private Adres adresPobytu = new Adres();        
    
    // Unlike urodziny and dokument, the parents start as null; getRodzice and setRodzice keep that
    // null rather than creating empty objects.
    @Embedded
    @AttributeOverrides({
       @AttributeOverride(name = "nazwisko", column = @Column(name = "RODZICE_MATKA_NAZWISKO")),
       @AttributeOverride(name = "imie", column = @Column(name = "RODZICE_MATKA_IMIE_1")),
       @AttributeOverride(name = "imieDrugie", column = @Column(name = "RODZICE_MATKA_IMIE_2"))
    })
    private Rodzic matka;
    
    @Embedded
    @AttributeOverrides({
       @AttributeOverride(name = "nazwisko", column = @Column(name = "RODZICE_OJCIEC_NAZWISKO")),
       @AttributeOverride(name = "imie", column = @Column(name = "RODZICE_OJCIEC_IMIE_1")),
       @AttributeOverride(name = "imieDrugie", column = @Column(name = "RODZICE_OJCIEC_IMIE_2"))      
    })
    private Rodzic ojciec; 
    
    // This default covers only new instances; a loaded row may still leave it null, which is why
    // the age getters check it.
    @Embedded
    @AttributeOverrides({
        @AttributeOverride(name = "data", column = @Column(name = "URODZINY_DATA")),
        @AttributeOverride(name = "miejsce", column = @Column(name = "URODZINY_MIEJSCE"))        
    })
    private Urodziny urodziny = new Urodziny();
    
    @Column(name = "DATA_ZGONU")
    private LocalDate dataZgonu;
    
    @Embedded
    @AttributeOverrides({
        @AttributeOverride(name = "typ", column = @Column(name = "DOKUMENT_TYP")),
        @AttributeOverride(name = "seria", column = @Column(name = "DOKUMENT_SERIA")),
        @AttributeOverride(name = "numer", column = @Column(name = "DOKUMENT_NUMER")),
        @AttributeOverride(name = "pesel", column = @Column(name = "DOKUMENT_PESEL"))        
    })
    private Dokument dokument = new Dokument();
    
    @Column(name = "PLEC")
    @Enumerated(EnumType.STRING)
    private Plec plec;
    
    // The enum is stored by constant name, so renaming a Typ constant orphans existing rows, while
    // reordering constants does not.
    @Column(name = "TYP")
    @Enumerated(EnumType.STRING)
    private Typ typ;
        
    @Column(name = "ORZECZENIE_O_NIEPELNOSPRAWNOSCI")
    @Enumerated(EnumType.STRING)
    private OrzeczenieONiepelnosprawnosci orzeczenieONiepelnosprawnosci;
    
    @Column(name = "RODZAJ_NIEPELNOSPRAWNOSCI")
    @Enumerated(EnumType.STRING)
    private RodzajNiepelnosprawnosci rodzajNiepelnosprawnosci;    
    

    // Rows live in OSOBA_EMAILE, linked by OSOBA_ID. Elements have no identity of their own and
    // are saved with the owning Osoba.
    @ElementCollection
    @CollectionTable(name = "OSOBA_EMAILE", joinColumns = @JoinColumn(name = "OSOBA_ID"))
    @AttributeOverrides({
        @AttributeOverride(name = "adres", column = @Column(name = "EMAILE_ADRES"))
    })  
    private List<Email> emaile = new ArrayList<>();  
    
    @ElementCollection
    @CollectionTable(name = "OSOBA_TELEFONY", joinColumns = @JoinColumn(name = "OSOBA_ID"))
    @AttributeOverrides({
        @AttributeOverride(name = "numer", column = @Column(name = "TELEFONY_NUMER")),
        @AttributeOverride(name = "uwagi", column = @Column(name = "TELEFONY_UWAGI"))
    })    
    private List<Telefon> telefony = new ArrayList<>();
    
    @Basic
    @Column(name = "NR_KARTOTEKI")
    private String nrKartoteki;    
    
    // NumericBooleanType stores these flags as 0 or 1. The wrapper types allow a null that means
    // "not set", while czyArchiwum is primitive and starts as false.
    @Column(name = "PODEJRZANY")
    @Type(type = "org.hibernate.type.NumericBooleanType")
    private Boolean podejrzany;

    @Column(name = "POKRZYWDZONY")
    @Type(type = "org.hibernate.type.NumericBooleanType")
    private Boolean pokrzywdzony;    
    
    @Column(name = "WIEK_ORIENTACYJNIE")
    @Type(type = "org.hibernate.type.NumericBooleanType")
    private Boolean wiekOrientacyjnie;    
    
    @Column(name = "CZY_ARCHIWUM")
    @Type(type = "org.hibernate.type.NumericBooleanType")
    private boolean czyArchiwum;
    
    
    // OsobaRodzina owns the link through its osoba field, so an element added here without that
    // field set is saved with no owner. Removing an element from the list deletes its row.
    @OneToMany(mappedBy = "osoba", cascade = CascadeType.ALL,orphanRemoval = true)
    private List<OsobaRodzina> osobaRodziny = new ArrayList<>();


    // Example: imie "Jan" and nazwisko null gives "Jan", and both null gives "". An empty string
    // is not skipped, so imie "" gives " Kowalski".
    public String getImieNazwisko() {
        return Joiner.on(" ").skipNulls().join(getImie(), getNazwisko());
    }

    // Because null parts are skipped, a missing second name leaves no double space.
    public String getImionaNazwisko() {
        return Joiner.on(" ").skipNulls().join(getImie(), getImieDrugie(), getNazwisko());
    }

    public String getNazwiskoImie() {
        return Joiner.on(" ").skipNulls().join(getNazwisko(), getImie());
    }

    public String getNazwiskoImiona() {
        return Joiner.on(" ").skipNulls().join(getNazwisko(), getImie(), getImieDrugie());
    }

    // The name columns seen as one Personalia (OsobaSnapshot); setting copies the parts back.
    public Personalia getPersonalia() {
        return personalia(getImie(), getImieDrugie(), getNazwisko());
    }

    // A null argument clears all three name columns, and imie1 and imie2 map to imie and
    // imieDrugie.
    public void setPersonalia(Personalia personalia) {
        setImie(personalia != null ? personalia.getImie1() : null);
        setImieDrugie(personalia != null ? personalia.getImie2() : null);
        setNazwisko(personalia != null ? personalia.getNazwisko() : null);
    }

    // The parents as Rodzice; a parent not set stays null on both sides.
    public Rodzice getRodzice() {
        Rodzice rodzice = new Rodzice();
        // Each parent is copied into a new Personalia, so editing the returned Rodzice does not
        // change this entity until setRodzice is called.
        rodzice.setMatka(matka != null ? personalia(matka.getImie(), matka.getImieDrugie(), matka.getNazwisko()) : null);
        rodzice.setOjciec(ojciec != null ? personalia(ojciec.getImie(), ojciec.getImieDrugie(), ojciec.getNazwisko()) : null);
        return rodzice;
    }

    public void setRodzice(Rodzice rodzice) {
        // setRodzice(null) clears both parents; a Rodzice with only one parent clears the other.
        setMatka(rodzic(rodzice != null ? rodzice.getMatka() : null));
        setOjciec(rodzic(rodzice != null ? rodzice.getOjciec() : null));
    }

    private static Personalia personalia(String imie, String imieDrugie, String nazwisko) {
        Personalia personalia = new Personalia();
        personalia.setImie1(imie);
        personalia.setImie2(imieDrugie);
        personalia.setNazwisko(nazwisko);
        return personalia;
    }

    private static Rodzic rodzic(Personalia personalia) {
        if (personalia == null) {
            return null;
        }
        Rodzic rodzic = new Rodzic();
        rodzic.setImie(personalia.getImie1());
        rodzic.setImieDrugie(personalia.getImie2());
        rodzic.setNazwisko(personalia.getNazwisko());
        return rodzic;
    }
    
    // Example: numbers "123" and "456" give "123, 456", and an empty list gives "". A null number
    // is appended as the text "null".
    public String getAllTelefony() {
        return telefony.stream()
                .map(Telefon::getNumer)
                .collect(Collectors.joining(", "));
    }
    
    public String getAllEmaile() {
        return emaile.stream()
                .map(Email::getAdres)
                .collect(Collectors.joining(", "));
    }        
    
    @Transient
    public LocalDate getDataUrodzenia() {

        // Returns null when the embedded birth data or its date is missing.
        return getUrodziny() != null  && getUrodziny().getData() != null ? getUrodziny().getData() : null;

    }    
    
    // Age as of the system's current date; null when no birth date is known.
    public Integer getWiek() {
        final LocalDate now = LocalDate.now();
        return wiekWDniu(now);
    }
    
    private Integer wiekWDniu(@NonNull LocalDate badanaData) {

        // Counts ExtraChronoUnit.LEGAL_YEARS units between the birth date and badanaData and
        // narrows the long result to int. Lombok's @NonNull makes a null badanaData throw
        // NullPointerException.
        return getUrodziny() != null && getUrodziny().getData() != null ? (int) ExtraChronoUnit.LEGAL_YEARS.between(getUrodziny().getData(), badanaData) : null;
    }
    
    public enum Typ {
         AGRESOR("osoba stosująca przemoc"), OFIARA("osoba doznająca przemocy"), OSOBA_POWIAZANA("osoba powiązana");

        /**
         * label is the readable Polish description; only the constant name is stored in the
         * database.
         */
        @Getter private String label;

        Typ(String label) {
            this.label = label;
        }
    }      
}
