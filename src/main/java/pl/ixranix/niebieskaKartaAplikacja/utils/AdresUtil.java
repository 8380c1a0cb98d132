/*
 * Builds a postal address from loose parts: adres returns two lines, street with house and flat
 * followed by postcode with town, and liniaAdresu joins them with ", ". Each part is trimmed
 * first, and blank parts are dropped.
 */
package pl.ixranix.niebieskaKartaAplikacja.utils;

import com.google.common.base.Joiner;

import org.apache.commons.lang3.StringUtils;

public class AdresUtil {

	public static String liniaAdresu(String kodPocztowy, String miejscowosc, String ulica, String numerDomu, String numerLokalu) {
		return Joiner.on(", ").join(adres(ulica, numerDomu, numerLokalu, kodPocztowy, miejscowosc));
	}

	public static String[] adres(String ulica, String dom, String lokal, String kod, String miejscowosc) {
		ulica = StringUtils.trimToNull(ulica);
		dom = StringUtils.trimToNull(dom);
		lokal = StringUtils.trimToNull(lokal);
		kod = StringUtils.trimToNull(kod);
		miejscowosc = StringUtils.trimToNull(miejscowosc);
		// With no street the town takes its place. For example, ("Lipowa", "5", "3", "00-001",
		// "Kraków") gives "ul. Lipowa 5 m. 3" and "00-001 Kraków", while a blank street gives
		// "Kraków 5 m. 3".
		ulica = ulica == null ? miejscowosc : "ul. " + ulica;
		lokal = lokal == null ? null : "m. " + lokal;
		return new String[]{Joiner.on(" ").skipNulls().join(ulica, dom, lokal), Joiner.on(" ").skipNulls().join(kod, miejscowosc)};
	}
}
