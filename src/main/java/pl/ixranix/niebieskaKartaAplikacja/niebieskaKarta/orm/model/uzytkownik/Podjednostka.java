/*
 * JPA entity for an organisational sub-unit, holding only a sequence-generated id and a name in
 * table PODJEDNOSTKA.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.uzytkownik;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * Organisational sub-unit of the user's unit, chosen on cards.
 */
@Getter
@Setter
@Entity(name = "Podjednostka")
@Table(name = "PODJEDNOSTKA")
public class Podjednostka implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PODJEDNOSTKA")
	@SequenceGenerator(name = "GEN_PODJEDNOSTKA", sequenceName = "GEN_PODJEDNOSTKA", allocationSize = 1)
	private Long id;

	@Column(name = "NAZWA")
	private String nazwa;

}
