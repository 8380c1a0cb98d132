// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): card A (2023-09-06) section 2, number of minors suffering violence.
package pl.ixranix.niebieska_karta.v20230906.a;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

@XmlType(name = "sekcja2KartyA")
@Getter
@Setter
public class Sekcja2 {

    private BigInteger liczbaMaloletnichDoznajacychPrzemocy;

    public Sekcja2 withLiczbaMaloletnichDoznajacychPrzemocy(BigInteger liczbaMaloletnichDoznajacychPrzemocy) {
        this.liczbaMaloletnichDoznajacychPrzemocy = liczbaMaloletnichDoznajacychPrzemocy;
        return this;
    }
}
