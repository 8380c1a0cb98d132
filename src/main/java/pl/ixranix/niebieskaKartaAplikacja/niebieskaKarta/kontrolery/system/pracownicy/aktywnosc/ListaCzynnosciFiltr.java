/*
 * Holds the start and end dates posted from the activity form; Lombok generates its accessors.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.system.pracownicy.aktywnosc;

import java.time.LocalDate;

import lombok.Data;

@Data
public class ListaCzynnosciFiltr {
	private LocalDate dataOd;
	private LocalDate dataDo;
}
