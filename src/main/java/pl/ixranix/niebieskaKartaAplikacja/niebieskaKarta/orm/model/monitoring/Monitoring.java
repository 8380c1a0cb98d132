/*
 * Maps a MONITORING row to a JPA entity for a required Osoba stored as SPRAWCA_ID, with start and
 * end dates, a contact-frequency text and two cascaded child collections. Actions and attachments
 * are saved, merged and removed with the parent, and taking one out of its collection deletes it.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.monitoring;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zalacznik.Zalacznik;

@Getter
@Setter
@Entity(name = "Monitoring")
@Table(name = "MONITORING")
public class Monitoring {

	/**
	 * Explicit SEQUENCE strategy with allocationSize 1, so each insert makes one sequence call.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MONITORING")
	@SequenceGenerator(name = "GEN_MONITORING", sequenceName = "GEN_MONITORING", allocationSize = 1)
	private Long id;

	@Column(name = "DATA_ROZPOCZECIA")
	private LocalDate dataRozpoczecia;

	@Column(name = "DATA_ZAKONCZENIA")
	private LocalDate dataZakonczenia;

	@Column(name = "CZESTOTLIWOCS_KONTAKTU")
	private String czestotliwoscKontaktu;

	/**
	 * MonitoringDzialanie owns the link through its monitoring field, which must point here for
	 * the link to be stored; HashSet membership follows that class's equals and hashCode.
	 */
	@OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, mappedBy = "monitoring")
	private Set<MonitoringDzialanie> dzialania = new HashSet<>();

	@ManyToOne(optional = false)
	@JoinColumn(name = "SPRAWCA_ID")
	private Osoba sprawca;

	/**
	 * The MONITORING_ID foreign key sits in the attachments table.
	 */
	@OneToMany(fetch = FetchType.LAZY, cascade = CascadeType.ALL, orphanRemoval = true)
	@JoinColumn(name = "MONITORING_ID")
	private List<Zalacznik> zalaczniki = new ArrayList<>();

}
