/*
 * Maps a meeting to SPOTKANIE with its links. Employees, invited persons and procedures are linked
 * through three join tables that this entity owns, and actions through Dzialanie's own spotkanie
 * field. The protocol, monit and attachments are cascaded, so they are saved and deleted with the
 * meeting. The planned date and hour sit beside the actual date, and the Typ and Status enums keep
 * display labels apart from the stored names.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.Lob;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie.Dzialanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Monit;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.szablony.SzablonWydruku;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypZespolu;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zalacznik.Zalacznik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zespol.Zespol;
import pl.ixranix.niebieskaKartaAplikacja.utils.KonwerterSmallintToBoolean;

/**
 * A meeting of a team or group: who took part, which procedures (sprawy) it dealt with, the
 * actions decided and its protocol. Equal by id, so lists merged from several queries can drop
 * repeats with distinct().
 */
@Getter
@Setter
@EqualsAndHashCode(of = "id")
@ToString(of = {"id", "dataPlanowana", "status"})
@Entity(name = "Spotkanie")
@Table(name = "SPOTKANIE")
public class Spotkanie implements Serializable {

	private static final long serialVersionUID = 1L;

	// Equality and hashCode use only this id. So two unsaved meetings, both with null ids, compare
	// equal, and a meeting's hash changes once the sequence assigns its id.
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SPOTKANIE")
	@SequenceGenerator(name = "GEN_SPOTKANIE", sequenceName = "GEN_SPOTKANIE", allocationSize = 1)
	private Long id;

	@Column(name = "DATA_PLANOWANA")
	private LocalDate dataPlanowana;

	// The planned hour has its own column apart from the planned day.
	@Column(name = "GODZINA_PLANOWANA")
	private LocalTime godzinaPlanowana;

	/**
	 * The day the meeting really took place.
	 */
	@Column(name = "DATA_SPOTKANIA")
	private LocalDate dataSpotkania;

	@Column(name = "TYP")
	@Enumerated(EnumType.STRING)
	private Typ typ;

	@Column(name = "STATUS")
	@Enumerated(EnumType.STRING)
	private Status status;

	// The team type is stored in its own column, beside the optional link to a Zespol.
	@Column(name = "TYP_ZESPOLU")
	@Enumerated(EnumType.STRING)
	private TypZespolu typZespolu;

	@ManyToOne
	@JoinColumn(name = "ZESPOL_ID")
	private Zespol zespol;

	// @Lob maps the diagnosis and the remarks to large-object columns rather than length-bounded
	// strings.
	@Lob
	@Column(name = "DIAGNOZA_SYTUACJI")
	private String diagnozaSytuacji;

	@Lob
	@Column(name = "UWAGI")
	private String uwagi;

	@ManyToOne
	@JoinColumn(name = "ID_SZABLONU_WYDRUKU")
	private SzablonWydruku szablonWydruku;

	// Read and written through KonwerterSmallintToBoolean. As a primitive, the flag is false for a
	// new meeting.
	@Convert(converter = KonwerterSmallintToBoolean.class)
	@Column(name = "CZY_MONITOWAC")
	private boolean czyMonitowac;

	// This side owns SPOTKANIE_PRACOWNIK, so adding or removing employees here is what changes its
	// rows on save. The same holds for the two sets below.
	@ManyToMany
	@JoinTable(name = "SPOTKANIE_PRACOWNIK",
			joinColumns = @JoinColumn(name = "SPOTKANIE_ID"),
			inverseJoinColumns = @JoinColumn(name = "PRACOWNIK_ID"))
	private Set<Pracownik> pracownicy = new HashSet<>();

	/**
	 * Persons invited to the meeting.
	 */
	@ManyToMany
	@JoinTable(name = "SPOTKANIE_GOSCIE",
			joinColumns = @JoinColumn(name = "SPOTKANIE_ID"),
			inverseJoinColumns = @JoinColumn(name = "OSOBA_ID"))
	private Set<Osoba> goscie = new HashSet<>();

	/**
	 * Procedures dealt with at the meeting.
	 */
	@ManyToMany
	@JoinTable(name = "SPOTKANIE_SPRAWY",
			joinColumns = @JoinColumn(name = "SPOTKANIE_ID"),
			inverseJoinColumns = @JoinColumn(name = "PROCEDURA_ID"))
	private Set<Procedura> sprawy = new HashSet<>();

	/**
	 * Dzialanie.spotkanie owns the link; an action added here must also point back.
	 */
	@OneToMany(mappedBy = "spotkanie")
	private Set<Dzialanie> dzialania = new HashSet<>();

	/**
	 * The protocol holds the foreign key. Setting null and saving deletes the protocol.
	 */
	@OneToOne(mappedBy = "spotkanie", cascade = CascadeType.ALL, orphanRemoval = true)
	private ProtokolSpotkania protokolSpotkania;

	/**
	 * Monit holds the join column; saving or deleting the meeting saves or deletes its monit.
	 */
	@OneToOne(mappedBy = "spotkanie", cascade = CascadeType.ALL)
	private Monit monit;

	// Without mappedBy, the SPOTKANIE_ID column in the attachments' table is written from this
	// list. Removing an attachment from the list deletes that attachment, and the list loads only
	// when first read.
	@OneToMany(fetch = FetchType.LAZY, cascade = CascadeType.ALL, orphanRemoval = true)
	@JoinColumn(name = "SPOTKANIE_ID")
	private List<Zalacznik> zalaczniki = new ArrayList<>();

	// Each constant carries a display label through the generated constructor; the database stores
	// the constant name, not the label.
	@RequiredArgsConstructor
	public enum Typ {

		POSIEDZENIE("posiedzenie"),
		SPOTKANIE_ROBOCZE("spotkanie robocze");

		@Getter
		private final String label;
	}

	@RequiredArgsConstructor
	public enum Status {

		ZAPLANOWANE("zaplanowane"),
		ODBYTE("odbyte"),
		/**
		 * The label has a Polish letter, but the stored value is the plain name ODWOLANE.
		 */
		ODWOLANE("odwołane");

		@Getter
		private final String label;
	}
}
