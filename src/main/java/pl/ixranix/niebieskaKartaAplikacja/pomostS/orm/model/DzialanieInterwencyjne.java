package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.RodzajInterwencji;

/**
 * Podjęte działania wobec sprawcy i ofiary. Encja powiązana z tabelą
 * NK_INTERWENCJE.
 * 
 */
@Entity(name = "pomostS.DzialanieInterwencyjne")
@Table(name = "NK_INTERWENCJE")
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class DzialanieInterwencyjne {
	/**
	 * ID interwencji
	 */
	@Id
	@Column(name = "NK_INT_ID")
	private Integer id;
	/**
	 * ID sprawcy
	 */
	@Column(name = "SPRAWCA_ID")
	private Integer sprawcaId;
	
	/**
	 * ID ofiary
	 */
	@Column(name = "OFIARA_ID")
	private Integer ofiaraId;

	/**
	 * Rodzaj interwencji
	 */
	@Column(name = "KOD_INTERWENCJI")
	private RodzajInterwencji rodzajInterwencji;

	/**
	 * Komentarz do interwencji
	 */
	@Column(name = "OPIS")
	private String opis;
	
}
