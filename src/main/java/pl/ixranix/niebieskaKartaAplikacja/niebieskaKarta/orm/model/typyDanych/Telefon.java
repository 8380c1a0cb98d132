package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych;

import java.io.Serializable;

import javax.persistence.Embeddable;

import lombok.Data;

/**
 * One phone number, kept in the element collections of persons, institutions, employees and the
 * unit. Osoba maps uwagi to its own column.
 */
@Embeddable
@Data
public class Telefon implements Serializable {

	private static final long serialVersionUID = 1L;

	private String numer;

	private String uwagi;

}
