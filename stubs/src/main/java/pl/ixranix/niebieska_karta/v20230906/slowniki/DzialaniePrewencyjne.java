// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): preventive actions on card D, written as their two-digit codes.
package pl.ixranix.niebieska_karta.v20230906.slowniki;

import javax.xml.bind.annotation.XmlEnumValue;

public enum DzialaniePrewencyjne {
    @XmlEnumValue("01") _01
}
