/*
 * Maps one link between a Sklad and another person to the POWIAZANIE table, recording a
 * TypRelacji, the ofiaraPrzemocy flag, a dataOd–dataDo range and zajecie. Each row needs both a
 * person and a Sklad. The native lookup in PowiazanieDAOImpl reads the same OSOBA_POWIAZANA_ID and
 * SKLAD_ID columns. A transient OsobaSnapshot travels with the entity without being stored.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania;

import java.io.Serializable;
import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.Size;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypRelacji;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.snapshot.osoba.OsobaSnapshot;

@Entity(name = "Powiazanie")
@Table(name = "POWIAZANIE")
public class Powiazanie implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * With allocationSize 1, each new id is taken directly as the next value of the GEN_POWIAZANIE
	 * sequence, with no block of ids reserved in memory.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_POWIAZANIE")
	@SequenceGenerator(name = "GEN_POWIAZANIE", sequenceName = "GEN_POWIAZANIE", allocationSize = 1)
	private Long id;

	/**
	 * Marked required (optional = false), so a Powiazanie is not meant to be saved without
	 * osobaPowiazana.
	 */
	@ManyToOne(optional = false)
	@JoinColumn(name = "OSOBA_POWIAZANA_ID")
	private Osoba osobaPowiazana;

	/**
	 * Stored as the constant's name, so renaming a TypRelacji constant leaves existing rows with
	 * names that no longer map, while reordering constants is harmless.
	 */
	@Column(name = "RELACJA")
	@Enumerated(EnumType.STRING)
	private TypRelacji relacja;

	/**
	 * A primitive boolean, so a new instance starts as false.
	 */
	@Column(name = "OFIARA_PRZEMOCY")
	private boolean ofiaraPrzemocy;

	@Column(name = "DATA_OD")
	private LocalDate dataOd;

	@Column(name = "DATA_DO")
	private LocalDate dataDo;

	@Column(name = "ZAJECIE")
	@Size(max = 150)
	private String zajecie;

	/**
	 * Lazy: the Sklad is loaded on first access, which needs an open persistence context.
	 */
	@ManyToOne(optional = false, fetch = FetchType.LAZY)
	@JoinColumn(name = "SKLAD_ID")
	private Sklad sklad;

	/**
	 * Neither persisted nor loaded, so it stays null after a query until the caller sets it.
	 */
	@Transient
	private OsobaSnapshot osobaSnapshot;

	public Long getId() {
		return id;
	}

	public Osoba getOsobaPowiazana() {
		return osobaPowiazana;
	}

	public TypRelacji getRelacja() {
		return relacja;
	}

	public boolean isOfiaraPrzemocy() {
		return ofiaraPrzemocy;
	}

	public LocalDate getDataOd() {
		return dataOd;
	}

	public LocalDate getDataDo() {
		return dataDo;
	}

	public String getZajecie() {
		return zajecie;
	}

	public Sklad getSklad() {
		return sklad;
	}

	public OsobaSnapshot getOsobaSnapshot() {
		return osobaSnapshot;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setOsobaPowiazana(Osoba osobaPowiazana) {
		this.osobaPowiazana = osobaPowiazana;
	}

	public void setRelacja(TypRelacji relacja) {
		this.relacja = relacja;
	}

	public void setOfiaraPrzemocy(boolean ofiaraPrzemocy) {
		this.ofiaraPrzemocy = ofiaraPrzemocy;
	}

	public void setDataOd(LocalDate dataOd) {
		this.dataOd = dataOd;
	}

	public void setDataDo(LocalDate dataDo) {
		this.dataDo = dataDo;
	}

	public void setZajecie(String zajecie) {
		this.zajecie = zajecie;
	}

	public void setSklad(Sklad sklad) {
		this.sklad = sklad;
	}

	public void setOsobaSnapshot(OsobaSnapshot osobaSnapshot) {
		this.osobaSnapshot = osobaSnapshot;
	}
}
