/*
 * Persists a generated report: its creation time, Typ, plik, zaOkres and tresc, keyed by the
 * GEN_RAPORT sequence. JPQL must use the entity name niebieska_karta.Raport, not the simple class
 * name.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Getter @Setter @EqualsAndHashCode
@Entity(name = "niebieska_karta.Raport")
@Table(name = "RAPORT")
public class Raport implements Serializable {
	private static final long serialVersionUID = 1L;
	
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_RAPORT")
	@SequenceGenerator(name = "GEN_RAPORT", sequenceName = "GEN_RAPORT", allocationSize = 1)
	private Long id;
	
	@Column(name = "DATA_UTWORZENIA")
	private LocalDateTime dataUtworzenia;
	
	@Column(name = "TYP")
	@Enumerated(EnumType.STRING)
	private Typ typ;
	
	@Column(name = "PLIK")
	private String plik;
	
	@Column(name = "ZA_OKRES")
	private String zaOkres;
	
	@Column(name = "TRESC")
	private String tresc;
	
	/**
	 * Exposed as the property dataCzasUtworzenia, next to Lombok's getDataUtworzenia. It drops the
	 * seconds, so a time of 14:05:37 renders as 14:05 after the date. A null dataUtworzenia throws
	 * NullPointerException.
	 */
	public String getDataCzasUtworzenia() {
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
		
		return dataUtworzenia.format(formatter);
	}
	
	@AllArgsConstructor
	@Getter
	public enum Typ {
		MRIPS("Sprawozdanie MRPiPS"),
		KMZP("Karta monitoringu zjawiska przemocy");
		
		private String label;
	}

}
