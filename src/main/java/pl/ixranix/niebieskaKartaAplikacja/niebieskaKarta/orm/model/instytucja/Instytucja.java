/*
 * Maps the Instytucja entity to table INSTYTUCJA with a name, a type, e-mail and phone
 * collections, one owned Adres, and a many-to-many set of Pracownik linked through
 * INSTYTUCJA_PRACOWNIK. Lombok supplies the accessors and a toString limited to nazwa and typ, so
 * printing an instance never touches the lazy pracownicy set. Two helpers copy that set into new
 * lists, one ordered by surname and one by first name.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.instytucja;

import com.google.common.collect.Sets;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.validator.constraints.Length;

import pl.ixranix.common.util.AlphanumComparator;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Adres;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Email;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Telefon;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypJednostkiPrzeciwdzialajacejPrzemocy;
import pl.ixranix.niebieskaKartaAplikacja.utils.Comparators;

@Getter
@Setter
@ToString(of = {"nazwa", "typ"})
@Entity(name = "Instytucja")
@Table(name = "INSTYTUCJA")
public class Instytucja implements Serializable {

    private static final long serialVersionUID = 1L;

    // Ids come from sequence GEN_INSTYTUCJA with allocationSize 1, so each insert takes the next
    // single sequence value instead of reserving a block.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INSTYTUCJA")
    @SequenceGenerator(name = "GEN_INSTYTUCJA", sequenceName = "GEN_INSTYTUCJA", allocationSize = 1)
    private Long id;
    
    // Bean Validation rejects names longer than 200 characters, while null passes because @Length
    // accepts it.
    @Length(max = 200)
	@Column(name = "NAZWA")
	private String nazwa;
    // Stored as the constant's name, so renaming a constant breaks rows already saved, while
    // reordering constants does not.
    @Enumerated(EnumType.STRING)
	@Column(name = "TYP")
	private TypJednostkiPrzeciwdzialajacejPrzemocy typ;
	
	// Initialised to empty lists so a freshly constructed entity can be filled without null
	// checks.
	@ElementCollection
	private List<Email> emaile = new ArrayList<>();
	@ElementCollection
	private List<Telefon> telefony = new ArrayList<>();
	
    // Cascade ALL ties the address to this entity, so persisting, merging or removing an
    // Instytucja does the same to its Adres. A new entity starts with an empty Adres ready to fill
    // in.
    @OneToOne(cascade = javax.persistence.CascadeType.ALL)
    @JoinColumn(name = "ADRES_ID")
    private Adres adres = new Adres();
	
	// REMOVE is not cascaded, so deleting an Instytucja drops only its join rows and keeps the
	// Pracownik records. LAZY loading means the set is read on first access, which needs an open
	// session.
	@ManyToMany(fetch = FetchType.LAZY, cascade = {CascadeType.DETACH, CascadeType.MERGE,
            CascadeType.PERSIST, CascadeType.REFRESH})
    @JoinTable(name = "INSTYTUCJA_PRACOWNIK",
            joinColumns = @JoinColumn(name = "INSTYTUCJA_ID"),
            inverseJoinColumns = @JoinColumn(name = "PRACOWNIK_ID"))
    private Set<Pracownik> pracownicy = Sets.newHashSet();
	
	// Loads the lazy set and returns a new list each call, sorted by surname and then by first
	// name. For example, two employees named Kowalska are ordered Anna before Ewa. Changing the
	// result does not change pracownicy.
	public List<Pracownik> getPracownicyWgNazwiska() {
        return pracownicy
                .stream()
                .sorted(Comparator
                        .comparing(Pracownik::getNazwisko, new AlphanumComparator(Comparators.PL))
                        .thenComparing(Pracownik::getImie, new AlphanumComparator(Comparators.PL))
                )
                .collect(Collectors.toList());
    }
	
	// Same as getPracownicyWgNazwiska with the keys swapped: the first name decides, and the
	// surname breaks ties between, for example, two people named Anna.
	public List<Pracownik> getPracownicyWgImion() {
        return pracownicy
                .stream()
                .sorted(Comparator
                        .comparing(Pracownik::getImie, new AlphanumComparator(Comparators.PL))
                        .thenComparing(Pracownik::getNazwisko, new AlphanumComparator(Comparators.PL))
                )
                .collect(Collectors.toList());
    }
}
