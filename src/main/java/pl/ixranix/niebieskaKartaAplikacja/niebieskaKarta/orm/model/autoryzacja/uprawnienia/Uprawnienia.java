/*
 * Embeddable pairing an account's login data with its permission group, so an owning entity can
 * carry both in its own table.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.uprawnienia;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.Embedded;
import javax.persistence.ManyToOne;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Uwierzytelnienie;

@Embeddable
public class Uprawnienia implements Serializable {

	private static final long serialVersionUID = 1L;

	@Getter
	@Setter
	@Embedded
	private Uwierzytelnienie uwierzytelnienie;

	/**
	 * Many embeddings may point to the same GrupaUprawnien. The group is stored as a foreign key,
	 * not copied.
	 */
	@Getter
	@Setter
	@ManyToOne
	private GrupaUprawnien grupa;

}
