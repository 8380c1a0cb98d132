package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych;

import java.io.Serializable;

import javax.persistence.Embeddable;

import lombok.Data;

/**
 * One e-mail address, kept in the element collections of persons, institutions, employees and the
 * unit.
 */
@Embeddable
@Data
public class Email implements Serializable {

	private static final long serialVersionUID = 1L;

	private String adres;

}
