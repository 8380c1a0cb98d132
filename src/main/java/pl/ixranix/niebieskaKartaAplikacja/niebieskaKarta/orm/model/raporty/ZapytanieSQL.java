/*
 * Stores a saved query: its skladnia, tytul, tresc and kod, keyed by the GEN_ZAPYTANIE_SQL
 * sequence. The class has no equals or hashCode, so two instances compare by identity even when
 * they hold the same row.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty;

import java.io.Serializable;
import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

@Getter @Setter
@Entity(name = "ZapytanieSQL")
@Table(name = "ZAPYTANIE_SQL")
public class ZapytanieSQL implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ZAPYTANIE_SQL")
	@SequenceGenerator(name = "GEN_ZAPYTANIE_SQL", sequenceName = "GEN_ZAPYTANIE_SQL", allocationSize = 1)
	private Long id;
	
	@Column(name = "SKLADNIA")
	@Enumerated(EnumType.STRING)
	private Skladnia skladnia;
	
	@Column(name = "TYTUL")
	private String tytul;
	
	@Column(name = "TRESC")
	private String tresc;
	
	@Column(name = "KOD")
	private String kod;
	
	/**
	 * Never written to or read from ZAPYTANIE_SQL. It holds a value only for the lifetime of the
	 * object and is null after every load.
	 */
	@Transient
	private LocalDate data;
	
	@AllArgsConstructor
	@Getter
	public enum Skladnia {
		
		SQL("zapytanie SQL"),
		HQL("zapytanie HQL");
		
		private String label;
		
	}
}
