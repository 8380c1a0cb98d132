package pl.ixranix.niebieskaKartaAplikacja.pomost.orm.model.slowniki;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * One entry of a TT POMOC dictionary (Slownik.slowa, ordered by KOLEJNOSC). No @Data here: the
 * generated toString/hashCode would go round Slownik.slowa and back.
 */
@Getter
@Setter
@Entity
@Table(name = "SLOWO")
public class Slowo {

	@Id
	@Column(name = "ID_SLOWA")
	private Long id;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SLOWNIKA")
	private Slownik slownik;

	@Column(name = "KOLEJNOSC")
	private Integer kolejnosc;

}
