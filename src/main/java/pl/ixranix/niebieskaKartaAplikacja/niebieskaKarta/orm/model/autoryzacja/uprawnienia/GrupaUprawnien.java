/*
 * Named permission group persisted as an entity: a generated id, a unique name of 3 to 50
 * characters and the set of Rola values it grants.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.uprawnienia;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.validator.constraints.Length;

@Entity
public class GrupaUprawnien implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * allocationSize = 1 makes each new row take the next database sequence value directly, with
	 * no block of ids reserved in memory.
	 */
	@Id
	@Getter
	@Setter
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPA_UPRAWNIEN")
	@SequenceGenerator(name = "GEN_GRUPA_UPRAWNIEN", sequenceName = "GEN_GRUPA_UPRAWNIEN", allocationSize = 1)
	private Long id;

	@Getter
	@Setter
	@Column(unique = true)
	@Length(min = 3, max = 50)
	private String nazwa;

	/**
	 * Stored in a separate collection table as enum constant names, so renaming a Rola constant
	 * leaves existing rows unreadable. The field starts as an empty set, so a new group never
	 * holds null here.
	 */
	@Getter
	@Setter
	@ElementCollection
	@Enumerated(EnumType.STRING)
	private Set<Rola> uprawnienia = new HashSet<>();

}
