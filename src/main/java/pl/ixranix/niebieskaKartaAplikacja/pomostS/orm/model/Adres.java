/*
 * Read-only view of an address row in BW_ADRESY. The explicit entity name pomostS.Adres, not
 * Adres, is the name JPQL must use.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * Address of a card entry (NK_OFIARY.ADR_Z_ID / ADR_P_ID); the columns are those BW_OSOBY repeats
 * with _S and _P.
 */
@Entity(name = "pomostS.Adres")
@Table(name = "BW_ADRESY")
@Getter
@Setter
public class Adres implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The id is not generated, so any new instance would need its id set by hand.
	 */
	@Id
	@Column(name = "ADR_ID")
	private Integer id;

	/**
	 * The town is fetched together with each address. It stays null when MSC_ID is null.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "MSC_ID")
	private Miejscowosc miejscowosc;

	@Column(name = "KOD_POCZTOWY")
	private String kodPocztowy;

	@Column(name = "ULICA")
	private String ulica;

	@Column(name = "NR_DOMU")
	private String nrDomu;

	@Column(name = "NR_LOKALU")
	private String nrLokalu;

}
