/*
 * JPA entity mapped to the SLOWNIK table, holding a name, a description and the Slowo entries that
 * point back to it through their slownik field.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomost.orm.model.slowniki;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;

import lombok.Data;

@Data
@Entity
@Table(name = "SLOWNIK")
public class Slownik {

	@Id
	@Column(name = "ID_SLOWNIKA")
	private Long id;

	@Column(name = "NAZWA")
	private String nazwa;

	@Column(name = "OPIS")
	private String opis;

	/**
	 * Entries load lazily in KOLEJNOSC order, and every persist, merge or remove of this row
	 * cascades to them.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "slownik")
	@OrderBy("KOLEJNOSC")
	private List<Slowo> slowa;

}
