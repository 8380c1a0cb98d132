/*
 * Maps one KORESPONDENCJA row to a JPA entity with Lombok accessors, tied to a required Osoba,
 * Procedura and Pracownik. It owns its Zalacznik list and the one Monit that points back at it,
 * and both are cascaded, so persisting, merging or removing the entity carries them along.
 * getOpisDoMetryki builds a display line from the type label and date.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.korespondencja;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.validation.constraints.Size;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Monit;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zalacznik.Zalacznik;

@Getter
@Setter
@Entity(name = "Korespondencja")
@Table(name = "KORESPONDENCJA")
public class Korespondencja implements Serializable {

	private static final long serialVersionUID = 1L;

	public enum Typ {

		PRZYCH("korespondencja przychodząca"), WYCH("korespondencja wychodząca");

		@Getter
		private String label;

		private Typ(String label) {
			this.label = label;
		}

	}

	/**
	 * allocationSize 1 makes each insert take the next sequence value directly, so ids follow the
	 * database sequence with no preallocated block.
	 */
	@Id
	@SequenceGenerator(name = "GEN_KORESPONDENCJA", sequenceName = "GEN_KORESPONDENCJA", allocationSize = 1)
	@GeneratedValue(generator = "GEN_KORESPONDENCJA")
	private Long id;

	@Column(name = "DATA")
	private LocalDate data;

	/**
	 * The 150-character limit is checked by Bean Validation, not by this column mapping.
	 */
	@Column(name = "NUMER")
	@Size(max = 150)
	private String numer;

	@Column(name = "DATA_DORECZENIA")
	private LocalDate dataDoreczenia;

	@Column(name = "NADAWCA")
	private String nadawca;

	@Column(name = "ODBIORCA")
	private String odbiorca;

	@Column(name = "TRESC")
	private String tresc;

	@Column(name = "UWAGI")
	private String uwagi;

	/**
	 * Stored by constant name, so the labels can be edited freely, but renaming PRZYCH or WYCH
	 * would break reads of existing rows.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "TYP")
	private Typ typ;

	@ManyToOne(optional = false)
	@JoinColumn(name = "OSOBA_ID")
	private Osoba osoba;

	@ManyToOne(optional = false)
	@JoinColumn(name = "PROCEDURA_ID")
	private Procedura procedura;

	@ManyToOne(optional = false)
	@JoinColumn(name = "PRACOWNIK_ID")
	private Pracownik pracownik;

	/**
	 * Unidirectional, so the KORESPONDENCJA_ID foreign key lives in the attachments table;
	 * removing an element from the list deletes that attachment.
	 */
	@OneToMany(fetch = FetchType.LAZY, cascade = CascadeType.ALL, orphanRemoval = true)
	@JoinColumn(name = "KORESPONDENCJA_ID")
	private List<Zalacznik> zalaczniki = new ArrayList<>();

	/**
	 * Inverse side: the Monit's korespondencja field owns the link and must point here for the
	 * relation to be stored.
	 */
	@OneToOne(mappedBy = "korespondencja", cascade = CascadeType.ALL)
	private Monit monit;

	/**
	 * Throws NullPointerException when typ is null; a null data is appended as the text null.
	 */
	public String getOpisDoMetryki() {
		return this.getTyp().label + " z dnia: " + this.getData();
	}

}
