/*
 * Maps one team member row to identity and contact strings, a facility kind and an activity flag,
 * each column read by JPA into a field with Lombok accessors.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.RodzajPlacowki;
import pl.ixranix.niebieskaKartaAplikacja.utils.KonwerterLogic_T_N_Null_ToBoolean;

/**
 * Member of the interdisciplinary team in POMOST "S" (ZI_OSOBY, also the coordinator
 * NK_MONIT.ZI_OSO_ID). czyAktywna keeps null as a third state.
 */
@Entity(name = "pomostS.OsobaPrzeciwdzialajacaPrzemocy")
@Table(name = "ZI_OSOBY")
@Getter
@Setter
public class OsobaPrzeciwdzialajacaPrzemocy implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "ZI_OSO_ID")
	private Integer id;

	@Column(name = "IMIE")
	private String imie;

	@Column(name = "NAZWISKO")
	private String nazwisko;

	@Column(name = "TELEFON")
	private String telefon;

	@Column(name = "EMAIL")
	private String email;

	@Column(name = "KOD_RODZ_PLACOWKI")
	private RodzajPlacowki rodzajPlacowki;

	/**
	 * The field is a boxed Boolean so a null result from KonwerterLogic_T_N_Null_ToBoolean can be
	 * stored; a primitive boolean could not hold it.
	 */
	@Column(name = "CZY_AKTYWNA")
	@Convert(converter = KonwerterLogic_T_N_Null_ToBoolean.class)
	private Boolean czyAktywna;

}
