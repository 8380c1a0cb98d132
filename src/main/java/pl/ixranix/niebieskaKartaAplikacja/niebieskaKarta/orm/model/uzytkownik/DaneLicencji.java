package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.uzytkownik;

import java.io.Serializable;

import javax.persistence.Embeddable;

import lombok.Data;

/**
 * Credentials for the licence server, embedded in Uzytkownik (columns DANE_LICENCJI_*). With all
 * three null, Hibernate loads the embedded object as null.
 */
@Embeddable
@Data
public class DaneLicencji implements Serializable {

	private static final long serialVersionUID = 1L;

	private String login;

	private String haslo;

	private String numer;

}
