/*
 * Holds shared string comparators built on a Polish locale, for sorting names in the application.
 */
package pl.ixranix.niebieskaKartaAplikacja.utils;

import java.util.Comparator;

import pl.ixranix.common.util.AlphanumComparator;
import pl.ixranix.common.util.ExtraLocales;
import pl.ixranix.common.util.LocalizedComparator;

/**
 * Klasa udostępniająca najczęściej używane komparatory.
 */
public final class Comparators {

	private Comparators() {
	}

	public static final Comparator<String> PL = new LocalizedComparator(ExtraLocales.PL, LocalizedComparator.Strength.SECONDARY, LocalizedComparator.DecompositionMode.NO_DECOMPOSITION);

	/**
	 * Built from PL, so PL must be initialised first; Java runs static initialisers in textual
	 * order, which keeps that true.
	 */
	public static final Comparator<String> PL_NUMERIC = new AlphanumComparator(PL);
}
