// Stand-in for the maker's library pl.ixranix.common: natural ("alphanum") string order, so that
// "a2" comes before "a10".
package pl.ixranix.common.util;

import java.util.Comparator;

public class AlphanumComparator implements Comparator<String> {

    private final Comparator<String> base;

    /**
     * @param base orders the parts that are not digit runs
     */
    public AlphanumComparator(Comparator<String> base) {
        this.base = base;
    }

    /**
     * Splits both strings into runs of digits and runs of other characters and compares them run by
     * run: two digit runs by their numeric value, anything else by the base comparator.
     */
    @Override
    public int compare(String a, String b) {
        int i = 0;
        int j = 0;
        while (i < a.length() && j < b.length()) {
            String x = run(a, i);
            String y = run(b, j);
            i += x.length();
            j += y.length();
            int r = isDigit(x.charAt(0)) && isDigit(y.charAt(0)) ? compareNumbers(x, y) : base.compare(x, y);
            if (r != 0) {
                return r;
            }
        }
        return Integer.compare(a.length() - i, b.length() - j);
    }

    private static String run(String s, int start) {
        boolean digits = isDigit(s.charAt(start));
        int end = start + 1;
        while (end < s.length() && isDigit(s.charAt(end)) == digits) {
            end++;
        }
        return s.substring(start, end);
    }

    private static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    /** Equal values with more leading zeros come later ("1" before "01"). */
    private static int compareNumbers(String x, String y) {
        String nx = x.replaceFirst("^0+", "");
        String ny = y.replaceFirst("^0+", "");
        int r = nx.length() != ny.length() ? Integer.compare(nx.length(), ny.length()) : nx.compareTo(ny);
        return r != 0 ? r : Integer.compare(x.length(), y.length());
    }
}
