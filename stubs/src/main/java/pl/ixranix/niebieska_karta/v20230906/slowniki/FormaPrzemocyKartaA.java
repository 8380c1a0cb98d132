// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): forms of violence on card A. A one-letter code is a group, longer codes are the forms in it
// (the codes the TT POMOC import passes, see pomostS FormaPrzemocy2023.kodTT).
package pl.ixranix.niebieska_karta.v20230906.slowniki;

public enum FormaPrzemocyKartaA {
    A, A01, A02, A03, A04, A05, A06, A99,
    B, B01, B02, B03, B04, B05, B06, B99,
    C, C01, C99,
    D, D01, D02, D03, D04, D05, D99,
    E, E01, E02, E03, E04, E05, E99,
    F, F01, F02, F03, F04, F05, F06, F07, F08, F99;

    public String value() {
        return name();
    }

    public static FormaPrzemocyKartaA fromValue(String kod) {
        return valueOf(kod);
    }
}
