/*
 * Maps a family row with its member links and assigned workers, and builds a display name for
 * lists. Members are kept in rodzinaOsoby as link objects: getOsoby wraps them as a person
 * collection, and the name methods read the same list when no name is stored.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

import pl.ixranix.common.util.AlphanumComparator;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.utils.Comparators;

/**
 * Equality and hash code use only id, which stays null until the sequence assigns it on persist.
 */
@Entity(name = "Rodzina")
@Table(name = "RODZINA")
@Getter
@Setter
@EqualsAndHashCode(of = "id")
public class Rodzina implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_RODZINA")
	@SequenceGenerator(name = "GEN_RODZINA", sequenceName = "GEN_RODZINA", allocationSize = 1)
	private Long id;

	@Column(name = "NAZWA")
	private String nazwa;

	@Column(name = "NR_KARTOTEKI")
	private String nrKartoteki;

	@Column(name = "UWAGI")
	private String uwagi;

	/**
	 * Links dropped from this list are deleted and new ones are saved with the family; SUBSELECT
	 * loads the lists of all families from one query in a single extra query.
	 */
	@OneToMany(mappedBy = "rodzina", cascade = CascadeType.ALL, orphanRemoval = true)
	@Fetch(FetchMode.SUBSELECT)
	private List<OsobaRodzina> rodzinaOsoby = new ArrayList<>();

	/**
	 * Cascade leaves out REMOVE, so deleting a family deletes PRACOWNIK_RODZINA rows but not the
	 * workers.
	 */
	@ManyToMany(fetch = FetchType.EAGER, cascade = {CascadeType.REFRESH, CascadeType.DETACH, CascadeType.MERGE, CascadeType.PERSIST})
	@Fetch(FetchMode.SUBSELECT)
	@JoinTable(name = "PRACOWNIK_RODZINA",
	           joinColumns = @JoinColumn(name = "RODZINA_ID"),
	           inverseJoinColumns = @JoinColumn(name = "PRACOWNIK_ID"))
	private List<Pracownik> pracownicy = new ArrayList<>();

	/**
	 * The members as a live view of rodzinaOsoby: adding a person adds a family link
	 * (czyRodzina) that is saved with this family. Removing through the view is not supported.
	 */
	public Collection<Osoba> getOsoby() {
		return new AbstractCollection<Osoba>() {
			@Override
			public Iterator<Osoba> iterator() {
				return rodzinaOsoby.stream().map(OsobaRodzina::getOsoba).iterator();
			}

			@Override
			public int size() {
				return rodzinaOsoby.size();
			}

			@Override
			public boolean add(Osoba osoba) {
				// A person already in the family gets a second link, and the result is that of
				// ArrayList.add, so always true.
				OsobaRodzina osobaRodzina = new OsobaRodzina();
				osobaRodzina.setOsoba(osoba);
				osobaRodzina.setRodzina(Rodzina.this);
				osobaRodzina.setCzyRodzina(true);
				return rodzinaOsoby.add(osobaRodzina);
			}
		};
	}

	public String getNazwaNaListe() {
		return StringUtils.isNotEmpty(nazwa) ? nazwa : wygenerowanaNazwa();
	}

	private String wygenerowanaNazwa() {
		// The TreeMap puts surnames in comparator order; a member with a null surname makes
		// groupingBy throw NullPointerException.
		TreeMap<String, List<String>> grupowanieNazwiskami = new TreeMap<>(new AlphanumComparator(Comparators.PL));
		grupowanieNazwiskami.putAll(
				rodzinaOsoby.stream().map(OsobaRodzina::getOsoba).collect(
						Collectors.groupingBy(Osoba::getNazwisko, Collectors.mapping(Osoba::getImie, Collectors.toList()))));

		StringBuilder nazwaRodziny = new StringBuilder();
		for (Map.Entry<String, List<String>> entry : grupowanieNazwiskami.entrySet()) {
			String nazwisko = entry.getKey();
			String imiona = entry.getValue().stream()
					.sorted(new AlphanumComparator(Comparators.PL))
					.collect(Collectors.joining(","));
			// Jan and Anna Kowalski with Ewa Nowak give "Kowalski:Anna,Jan; Nowak:Ewa; " when the
			// comparator orders these names alphabetically.
			nazwaRodziny.append(String.format("%s:%s; ", nazwisko, imiona));
		}
		// trim drops only the last space and keeps the final semicolon; a family with no links
		// gives an empty string.
		return nazwaRodziny.toString().trim();
	}

	/**
	 * @return nazwa rodziny na liste z usunietymi tagami HTML
	 */
	public String getNazwa() {
		// Replaces Lombok's getter for nazwa, so callers get the list name without tags, for
		// example <b>Nowak</b> becomes Nowak, while the stored field is left as it is.
		return getNazwaNaListe().replaceAll("<[^>]*>", "");
	}
}
