// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): actions taken toward the person using violence (card A), written as their
// two-digit codes (the codes the TT POMOC import passes, see pomostS RodzajInterwencji 1xx kodTT).
package pl.ixranix.niebieska_karta.v20230906.slowniki;

import javax.xml.bind.annotation.XmlEnumValue;

public enum DzialanieInterwencyjneWobecSprawcy {
    @XmlEnumValue("01") _01, @XmlEnumValue("02") _02, @XmlEnumValue("03") _03, @XmlEnumValue("04") _04,
    @XmlEnumValue("05") _05, @XmlEnumValue("06") _06, @XmlEnumValue("07") _07, @XmlEnumValue("08") _08,
    @XmlEnumValue("09") _09, @XmlEnumValue("10") _10, @XmlEnumValue("11") _11, @XmlEnumValue("12") _12,
    @XmlEnumValue("13") _13, @XmlEnumValue("14") _14, @XmlEnumValue("15") _15, @XmlEnumValue("99") _99;

    public static DzialanieInterwencyjneWobecSprawcy fromValue(String kod) {
        return valueOf("_" + kod);
    }
}
