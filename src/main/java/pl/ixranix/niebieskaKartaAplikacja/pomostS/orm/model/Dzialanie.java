/*
 * Maps one POMOST "S" action row to its id, a form code and a free-text description, with Lombok
 * getters and setters.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.FormaDzialania;

/**
 * Action taken, one row per chosen option of a card (Karta.opcjeDzialanie, joined by KARTA_ID).
 */
@Entity(name = "pomostS.Dzialanie")
@Table(name = "NK_DZIALANIA")
@Getter
@Setter
public class Dzialanie implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "DZIALANIE_ID")
	private Integer id;

	@Column(name = "KOD_DZIALANIA")
	private FormaDzialania formaDzialania;

	@Column(name = "OPIS")
	private String opis;

}
