// Stand-in for the maker's library pl.ixranix.common: string order by a locale's collation
// rules (java.text.Collator).
package pl.ixranix.common.util;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class LocalizedComparator implements Comparator<String> {

    public enum Strength {
        SECONDARY(Collator.SECONDARY);

        private final int value;

        Strength(int value) {
            this.value = value;
        }
    }

    public enum DecompositionMode {
        NO_DECOMPOSITION(Collator.NO_DECOMPOSITION);

        private final int value;

        DecompositionMode(int value) {
            this.value = value;
        }
    }

    private final Collator collator;

    public LocalizedComparator(Locale locale, Strength strength, DecompositionMode decompositionMode) {
        this(locale, strength.value);
        collator.setDecomposition(decompositionMode.value);
    }

    /**
     * @param strength one of java.text.Collator's strengths (PRIMARY, SECONDARY, ...)
     */
    public LocalizedComparator(Locale locale, int strength) {
        collator = Collator.getInstance(locale);
        collator.setStrength(strength);
    }

    @Override
    public int compare(String a, String b) {
        return collator.compare(a, b);
    }
}
