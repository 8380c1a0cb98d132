/*
 * Maps one row of NK_ZDROWIE, a state code plus a free-text description, to an entity named
 * pomostS.Zdrowie. Lombok adds a builder and both constructors. Equality uses only id, so two
 * unsaved instances with a null id count as equal.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.StanZdrowiaHigieny;

/**
 * Klasa przechowująca dane nt. zdrowia
 */
@Entity(name = "pomostS.Zdrowie")
@Table(name = "NK_ZDROWIE")
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Builder
@EqualsAndHashCode(of = "id")
public class Zdrowie implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * There is no generation strategy, so the id must be assigned before persisting.
	 */
	@Id
	@Column(name = "ZDROWIE_ID")
	private Integer id;
	
	@Column(name = "KOD_ZDROWIA")
	private StanZdrowiaHigieny stanZdrowiaHigieny;
	
	@Column(name = "OPIS")
	private String opis;
	
}
