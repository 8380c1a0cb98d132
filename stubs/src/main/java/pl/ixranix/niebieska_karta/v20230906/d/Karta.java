// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): card D (2023-09-06), the root element kartaD.
package pl.ixranix.niebieska_karta.v20230906.d;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieska_karta.v20230906.KartaType;
import pl.ixranix.niebieska_karta.v20230906.MetryczkaType;

@XmlRootElement(name = "kartaD")
@XmlType(name = "kartaD")
@Getter
@Setter
public class Karta extends KartaType<Karta> {

    private Sekcja1 sekcja1;
    private Sekcja2 sekcja2;
    private Sekcja3 sekcja3 = new Sekcja3();
    private Sekcja5 sekcja5;
    private Sekcja6 sekcja6 = new Sekcja6();
    private Sekcja7 sekcja7 = new Sekcja7();
    private Sekcja8 sekcja8 = new Sekcja8();
    private Sekcja9 sekcja9 = new Sekcja9();
    private Sekcja10 sekcja10 = new Sekcja10();
    private Sekcja12 sekcja12 = new Sekcja12();
    private Sekcja13 sekcja13 = new Sekcja13();

    public Karta withSekcja1(Sekcja1 sekcja1) {
        this.sekcja1 = sekcja1;
        return this;
    }

    public Karta withSekcja2(Sekcja2 sekcja2) {
        this.sekcja2 = sekcja2;
        return this;
    }

    public Karta withSekcja5(Sekcja5 sekcja5) {
        this.sekcja5 = sekcja5;
        return this;
    }
}
