package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.metryka;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;

/**
 * One entry of a Metryka: who did what to which object of the procedure, and when.
 */
@Getter
@Setter
@Embeddable
public class Wpis implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "DATA")
	private LocalDateTime data;

	@Column(name = "OBIEKT")
	@Enumerated(EnumType.STRING)
	private Obiekt obiekt;

	@Column(name = "OPERACJA")
	@Enumerated(EnumType.STRING)
	private Operacja operacja;

	/**
	 * Id of the card, protocol or letter the entry is about.
	 */
	@Column(name = "ID_OBIEKTU")
	private Long idObiektu;

	@Column(name = "OPIS", length = 1000)
	private String opis;

	@ManyToOne
	@JoinColumn(name = "PRACOWNIK_ID")
	private Pracownik pracownik;

	public enum Obiekt {
		PROCEDURA, KARTA, PROTOKOL_KON, KORESPONDENCJA
	}

	public enum Operacja {
		ROZPOCZECIE, DODANIE, AKTUALIZACJA, USUNIECIE
	}
}
