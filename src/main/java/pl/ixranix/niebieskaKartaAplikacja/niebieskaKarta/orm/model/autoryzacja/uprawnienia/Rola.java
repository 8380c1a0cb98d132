/*
 * Permissions a user can hold. Each is exposed to Spring Security as a GrantedAuthority named
 * after its constant and carries a label for display.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.uprawnienia;

import lombok.Getter;

import org.springframework.security.core.GrantedAuthority;

public enum Rola implements GrantedAuthority {

	/**
	 * Labels repeat across read and write pairs; for example, ODCZYT_KARTY_A and ZAPIS_KARTY_A
	 * both use karta A, so a label cannot identify a constant.
	 */
	ROLA_ADMINISTRATOR("administrator"),
	ROLA_PRACOWNIK("pracownik"),
	ROLA_KSIEGOWA("ksiegowy"),
	ODCZYT_KARTY_A("karta A"),
	ODCZYT_KARTY_B("karta B"),
	ODCZYT_KARTY_C("karta C"),
	ODCZYT_KARTY_D("karta D"),
	ZAPIS_KARTY_A("karta A"),
	ZAPIS_KARTY_B("karta B"),
	ZAPIS_KARTY_C("karta C"),
	ZAPIS_KARTY_D("karta D"),
	ODCZYT_OSOBY("dane osób"),
	ZAPIS_OSOBY("dane osób"),
	ODCZYT_KAŻDEJ_KARTY("wszystkie karty"),
	ODCZYT_TYLKO_WLASNE("tylko karty dodane przez pracownika"),
	ODCZYT_DANE_UZYTKOWNIKA("dane użytkowników"),
	ZAPIS_DANE_UZYTKOWNIKA("dane użytkowników");

	@Getter
	private final String label;

	Rola(String label) {
		this.label = label;
	}

	/**
	 * Returns the constant's name, so authority checks must match it exactly, e.g.
	 * ODCZYT_KAŻDEJ_KARTY with its non-ASCII letter.
	 */
	public String getAuthority() {
		return name();
	}
}
