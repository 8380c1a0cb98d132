/*
 * Groups a father's and a mother's Personalia as an embeddable value stored in its owning entity's
 * table rather than in a table of its own. Both parts are plain settable fields and may be null.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.Embedded;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Personalia;

@Embeddable
public class Rodzice implements Serializable {

	private static final long serialVersionUID = 1L;

	@Embedded
	private Personalia ojciec;

	@Embedded
	private Personalia matka;

	public Personalia getOjciec() {
		return ojciec;
	}

	public Personalia getMatka() {
		return matka;
	}

	public void setOjciec(Personalia ojciec) {
		this.ojciec = ojciec;
	}

	public void setMatka(Personalia matka) {
		this.matka = matka;
	}
}
