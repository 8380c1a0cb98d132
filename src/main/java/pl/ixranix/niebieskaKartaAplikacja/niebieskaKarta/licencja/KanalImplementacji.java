/*
 * Lists the deployment channels, each with a lowercase text name, and turns such a name back into
 * its constant.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.licencja;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum KanalImplementacji {
	BETA("beta"), DEMO("demo"), DEV("dev"), STABLE("stable"), TMP("tmp");
	
	private String nazwa;
	
	/**
	 * Compares each constant's name exactly and case-sensitively, so "Beta", an unknown name or
	 * null all return null.
	 */
	public static KanalImplementacji byNazwa(String nazwa) {
		for (KanalImplementacji k : KanalImplementacji.values()) {
			if (k.getNazwa().equals(nazwa)) {
				return k;
			}
		}

		return null;
	}
}
