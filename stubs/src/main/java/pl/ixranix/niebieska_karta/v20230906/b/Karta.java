// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): card B (2023-09-06), the root element kartaB.
package pl.ixranix.niebieska_karta.v20230906.b;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieska_karta.v20230906.KartaType;
import pl.ixranix.niebieska_karta.v20230906.MetryczkaType;

@XmlRootElement(name = "kartaB")
@XmlType(name = "kartaB")
@Getter
@Setter
public class Karta extends KartaType<Karta> {

    private Sekcja1 sekcja1;

    public Karta withSekcja1(Sekcja1 sekcja1) {
        this.sekcja1 = sekcja1;
        return this;
    }
}
