// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): card C (2023-09-06), the root element kartaC.
package pl.ixranix.niebieska_karta.v20230906.c;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieska_karta.v20230906.KartaType;
import pl.ixranix.niebieska_karta.v20230906.MetryczkaType;

@XmlRootElement(name = "kartaC")
@XmlType(name = "kartaC")
@Getter
@Setter
public class Karta extends KartaType<Karta> {

    private Sekcja1 sekcja1;
    private Sekcja2 sekcja2;
    private Sekcja3 sekcja3;

    public Karta withSekcja1(Sekcja1 sekcja1) {
        this.sekcja1 = sekcja1;
        return this;
    }

    public Karta withSekcja2(Sekcja2 sekcja2) {
        this.sekcja2 = sekcja2;
        return this;
    }

    public Karta withSekcja3(Sekcja3 sekcja3) {
        this.sekcja3 = sekcja3;
        return this;
    }
}
