// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): who started the procedure (card A section 14), written as two-digit codes
// (the codes the TT POMOC import passes, see pomostS WszczecieProceduryPrzez).
package pl.ixranix.niebieska_karta.v20230906.slowniki;

import javax.xml.bind.annotation.XmlEnumValue;

public enum PodmiotWszczynajacyProcedure {
    @XmlEnumValue("01") _01, @XmlEnumValue("02") _02, @XmlEnumValue("03") _03,
    @XmlEnumValue("04") _04, @XmlEnumValue("05") _05, @XmlEnumValue("06") _06,
    @XmlEnumValue("07") _07, @XmlEnumValue("08") _08, @XmlEnumValue("09") _09;

    public static PodmiotWszczynajacyProcedure fromValue(String kod) {
        return valueOf("_" + kod);
    }
}
