package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.uzytkownik;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Adres;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Email;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.NIP;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Telefon;

/**
 * The unit that uses the program (one row, read by UzytkownikDAO.get()): its name, address and
 * contacts, its NIP and the licence data.
 */
@Getter
@Setter
@Entity(name = "Uzytkownik")
@Table(name = "UZYTKOWNIK")
public class Uzytkownik implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_UZYTKOWNIK")
	@SequenceGenerator(name = "GEN_UZYTKOWNIK", sequenceName = "GEN_UZYTKOWNIK", allocationSize = 1)
	private Integer id;

	@Column(name = "NAZWA")
	private String nazwa;

	/**
	 * Stored as ten digits by NIPAttributeConverter. Compared with the NIP of the licence file.
	 */
	@Column(name = "NIP")
	private NIP nip;

	@OneToOne(cascade = CascadeType.ALL)
	@JoinColumn(name = "ADRES_ID")
	private Adres adres = new Adres();

	@ElementCollection
	@CollectionTable(name = "UZYTKOWNIK_EMAILE", joinColumns = @JoinColumn(name = "UZYTKOWNIK_ID"))
	private List<Email> emaile = new ArrayList<>();

	@ElementCollection
	@CollectionTable(name = "UZYTKOWNIK_TELEFONY", joinColumns = @JoinColumn(name = "UZYTKOWNIK_ID"))
	private List<Telefon> telefony = new ArrayList<>();

	@Embedded
	private DaneLicencji daneLicencji;

	/**
	 * Cleared, like daneLicencji, before the unit is handed to print templates.
	 */
	@Column(name = "DANE_UMOWY")
	private String daneUmowy;

}
