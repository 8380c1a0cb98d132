/*
 * Maps one row of BW_MIEJSCOWOSCI to an id and a name, with Lombok getters and setters. The JPA
 * entity name is "pomostS.Miejscowosc", and JPQL queries must use it instead of the simple class
 * name.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * Town of the POMOST "S" dictionary, referenced by MSC_ID columns (BW_OSOBY.MSC_ID_S/_P, addresses).
 */
@Entity(name = "pomostS.Miejscowosc")
@Table(name = "BW_MIEJSCOWOSCI")
@Getter
@Setter
public class Miejscowosc implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "MSC_ID")
	private Integer id;

	@Column(name = "NAZWA")
	private String nazwa;

}
