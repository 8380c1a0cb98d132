// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): card A (2023-09-06) section 14, who started the procedure.
package pl.ixranix.niebieska_karta.v20230906.a;

import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieska_karta.v20230906.slowniki.PodmiotWszczynajacyProcedure;

@XmlType(name = "sekcja14KartyA")
@Getter
@Setter
public class Sekcja14 {

    private PodmiotWszczynajacyProcedure podmiotWszczynajacyProcedure;

    public Sekcja14 withPodmiotWszczynajacyProcedure(PodmiotWszczynajacyProcedure podmiotWszczynajacyProcedure) {
        this.podmiotWszczynajacyProcedure = podmiotWszczynajacyProcedure;
        return this;
    }
}
