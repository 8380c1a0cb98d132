/*
 * Holder for a password-change form: the user's names, the current password and the new password
 * entered twice. It performs no checks of its own.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja;

import lombok.Getter;
import lombok.Setter;

public class ZmianaHasla {

	@Getter
	@Setter
	private String imie;

	@Getter
	@Setter
	private String nazwisko;

	@Getter
	@Setter
	private String hasloDotychczasowe;

	@Getter
	@Setter
	private String hasloNowe;

	@Getter
	@Setter
	private String hasloNowePotwierdzenie;
	
}
