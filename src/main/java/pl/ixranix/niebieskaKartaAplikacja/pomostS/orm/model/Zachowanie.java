/*
 * Maps a behaviour row to its id, its form code and two flag columns, both read through
 * KonwerterLogic_T_N_ToBoolean into primitive booleans.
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

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.FormaZachowania;
import pl.ixranix.niebieskaKartaAplikacja.utils.KonwerterLogic_T_N_ToBoolean;

/**
 * Behaviour noted on a card, one row per chosen option (Karta.opcjeZachowanie, joined by
 * KARTA_ID), with whom it concerns.
 */
@Entity(name = "pomostS.Zachowanie")
@Table(name = "NK_ZACHOWANIA")
@Getter
@Setter
public class Zachowanie implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "ZACHOWANIE_ID")
	private Integer id;

	@Column(name = "KOD_ZACHOWANIA")
	private FormaZachowania formaZachowania;

	/**
	 * The two flags are separate columns, and nothing in this mapping makes them exclusive, so one
	 * row can mark both the victim and the perpetrator.
	 */
	@Column(name = "CZY_OFIARA")
	@Convert(converter = KonwerterLogic_T_N_ToBoolean.class)
	private boolean czyOfiara;

	@Column(name = "CZY_SPRAWCA")
	@Convert(converter = KonwerterLogic_T_N_ToBoolean.class)
	private boolean czySprawca;

}
