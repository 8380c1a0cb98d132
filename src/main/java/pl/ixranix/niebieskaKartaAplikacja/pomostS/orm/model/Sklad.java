/*
 * Maps one row of NK_OFIARY to a JPA entity registered as pomostS.Sklad, which is the name JPQL
 * queries must use. The identifier has no generation strategy, so it must be set before
 * persisting. Five flag columns pass through KonwerterLogic_T_N_ToBoolean. Two Adres rows, an
 * Osoba and a Karta are joined through foreign keys and loaded eagerly with each row. Lombok
 * generates accessors plus equals/hashCode over every non-static field, associations included, so
 * changing any field alters the hash of an instance already held in a hash set.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.RodzajOsoby;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.RodzajRelacji;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.StopienPokrewienstwa;
import pl.ixranix.niebieskaKartaAplikacja.utils.KonwerterLogic_T_N_ToBoolean;

/**
 * Klasa reprezentująca z modelu obiektowego pojedynczą ofiarę (lub osobę najbliższą dla ofiary, które podano).
 */
@Entity(name = "pomostS.Sklad")
@Table(name = "NK_OFIARY")
@Getter
@Setter
@EqualsAndHashCode
public class Sklad implements Serializable {
	private static final long serialVersionUID = 1L;
	
	// klucz główny
	@Id
	@Column(name = "OFIARA_ID")
	private Integer id;
	
	@Column(name = "NR_KOL")
	private Integer kolejnyNumer;
	
	@Column(name = "KOD_STOPNIA_POKR")
	private StopienPokrewienstwa stopienPokrewienstwa;
	
	@Column(name = "RODZAJ")
	private RodzajOsoby rodzajOsoby;
	
	@Column(name = "OPIS")
	private String opis;
	
	/**
	 * This is a primitive boolean, so a new instance starts with false for this flag and the other
	 * converted flags until they are set.
	 */
	@Column(name = "CZY_NIEPELNOSPRAWNA")
	@Convert(converter = KonwerterLogic_T_N_ToBoolean.class)
	private boolean czyNiepelnosprawnosc;
	
	@Column(name = "CZY_MALOLETNIA")
	@Convert(converter = KonwerterLogic_T_N_ToBoolean.class)
	private boolean czyMaloletni;
	
	@Column(name = "WIEK_RECZNIE")
	private Integer wiek;
	
	@Column(name = "CZY_BEZPIECZNA")
	@Convert(converter = KonwerterLogic_T_N_ToBoolean.class)
	private boolean czyCzujeSieBezpieczna;

	@Column(name = "CZY_USZKODZENIA")
	@Convert(converter = KonwerterLogic_T_N_ToBoolean.class)
	private boolean czyUszkodzeniaCiala;
	
	@Column(name = "CZY_CZLONEK_RODZINY")
	@Convert(converter = KonwerterLogic_T_N_ToBoolean.class)
	private boolean czyCzlonekRodziny;
	
	@Column(name = "SYT_ZAWODOWA")
	private String sytuacjaZawodowaOpis;
	
	@Column(name = "KOD_RELACJI")
	private RodzajRelacji rodzajRelacji;
	
	/**
	 * The foreign key ADR_Z_ID is stored in NK_OFIARY, and EAGER fetch loads this Adres together
	 * with each Sklad.
	 */
	@OneToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "ADR_Z_ID")
	private Adres adresZamieszkania;
	
	@OneToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "ADR_P_ID")
	private Adres adresPobytu;
	
	/**
	 * Many rows may point to the same Osoba through OSO_ID.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "OSO_ID")
	private Osoba osoba;
	
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "KARTA_ID")
	private Karta karta;
	
}
