package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * Employee of POMOST "S". The columns are exactly those PracownikDAOImpl's native query selects,
 * which it maps onto this entity.
 */
@Entity(name = "pomostS.Pracownik")
@Table(name = "BW_PRACOWNICY")
@Getter
@Setter
public class Pracownik implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "PRAC_ID")
	private Integer id;

	@Column(name = "IMIE1")
	private String imie;

	@Column(name = "IMIE2")
	private String drugieImie;

	@Column(name = "NAZWISKO1")
	private String nazwisko;

	@Column(name = "EMAIL")
	private String email;

	@Column(name = "TELEFON")
	private String telefon;

	@Column(name = "LOGIN")
	private String login;

}
