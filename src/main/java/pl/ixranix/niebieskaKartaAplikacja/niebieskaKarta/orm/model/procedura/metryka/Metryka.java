package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.metryka;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CollectionTable;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.OrderBy;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;

/**
 * The record of a procedure: one entry for each card, protocol or correspondence added,
 * changed or removed in it.
 */
@Getter
@Setter
@Entity(name = "Metryka")
@Table(name = "METRYKA")
public class Metryka implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_METRYKA")
	@SequenceGenerator(name = "GEN_METRYKA", sequenceName = "GEN_METRYKA", allocationSize = 1)
	private Long id;

	@OneToOne
	@JoinColumn(name = "PROCEDURA_ID")
	private Procedura procedura;

	/**
	 * Entries are saved with their metryka; new ones are simply appended.
	 */
	@ElementCollection
	@CollectionTable(name = "METRYKA_WPISY", joinColumns = @JoinColumn(name = "METRYKA_ID"))
	@OrderBy("data")
	private List<Wpis> wpisy = new ArrayList<>();
}
