// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): section 2; its point 2 (another person) exists on a new object.
package pl.ixranix.niebieska_karta.v20150120.a;

import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieska_karta.v20150120.OsobaKarta;

@Getter
@Setter
public class Sekcja2 {
    private Pkt2 pkt2 = new Pkt2();

    @Getter
    @Setter
    @XmlType(name = "sekcja2Pkt2")
    public static class Pkt2 {
        private OsobaKarta innaOsoba;
    }
}
