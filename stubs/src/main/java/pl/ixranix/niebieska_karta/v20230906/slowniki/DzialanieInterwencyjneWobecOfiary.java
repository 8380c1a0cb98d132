// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): actions taken for the person suffering violence (card A), written as their
// two-digit codes (the codes the TT POMOC import passes, see pomostS RodzajInterwencji 2xx kodTT).
package pl.ixranix.niebieska_karta.v20230906.slowniki;

import javax.xml.bind.annotation.XmlEnumValue;

public enum DzialanieInterwencyjneWobecOfiary {
    @XmlEnumValue("01") _01, @XmlEnumValue("02") _02, @XmlEnumValue("03") _03, @XmlEnumValue("04") _04,
    @XmlEnumValue("05") _05, @XmlEnumValue("06") _06, @XmlEnumValue("07") _07, @XmlEnumValue("99") _99;

    public static DzialanieInterwencyjneWobecOfiary fromValue(String kod) {
        return valueOf("_" + kod);
    }
}
