// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): groups of forms of violence on card D.
package pl.ixranix.niebieska_karta.v20230906.slowniki;

public enum FormaPrzemocyKartaD {
    A, B, C, D, E, F;

    public String value() {
        return name();
    }

    public static FormaPrzemocyKartaD fromValue(String kod) {
        return valueOf(kod);
    }
}
