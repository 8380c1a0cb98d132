// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): card A (2023-09-06), the root element kartaA.
package pl.ixranix.niebieska_karta.v20230906.a;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieska_karta.v20230906.KartaType;
import pl.ixranix.niebieska_karta.v20230906.MetryczkaType;

@XmlRootElement(name = "kartaA")
@XmlType(name = "kartaA")
@Getter
@Setter
public class Karta extends KartaType<Karta> {

    private Sekcja1 sekcja1;
    private Sekcja2 sekcja2;
    private Sekcja3 sekcja3;
    private Sekcja4 sekcja4 = new Sekcja4();
    private Sekcja5 sekcja5 = new Sekcja5();
    private Sekcja6 sekcja6;
    private Sekcja7 sekcja7;
    private Sekcja8 sekcja8 = new Sekcja8();
    private Sekcja9 sekcja9;
    private Sekcja10 sekcja10;
    private Sekcja11 sekcja11;
    private Sekcja12 sekcja12 = new Sekcja12();
    private Sekcja13 sekcja13;
    private Sekcja14 sekcja14;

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

    public Karta withSekcja4(Sekcja4 sekcja4) {
        this.sekcja4 = sekcja4;
        return this;
    }

    public Karta withSekcja5(Sekcja5 sekcja5) {
        this.sekcja5 = sekcja5;
        return this;
    }

    public Karta withSekcja6(Sekcja6 sekcja6) {
        this.sekcja6 = sekcja6;
        return this;
    }

    public Karta withSekcja7(Sekcja7 sekcja7) {
        this.sekcja7 = sekcja7;
        return this;
    }

    public Karta withSekcja8(Sekcja8 sekcja8) {
        this.sekcja8 = sekcja8;
        return this;
    }

    public Karta withSekcja9(Sekcja9 sekcja9) {
        this.sekcja9 = sekcja9;
        return this;
    }

    public Karta withSekcja10(Sekcja10 sekcja10) {
        this.sekcja10 = sekcja10;
        return this;
    }

    public Karta withSekcja11(Sekcja11 sekcja11) {
        this.sekcja11 = sekcja11;
        return this;
    }

    public Karta withSekcja12(Sekcja12 sekcja12) {
        this.sekcja12 = sekcja12;
        return this;
    }

    public Karta withSekcja13(Sekcja13 sekcja13) {
        this.sekcja13 = sekcja13;
        return this;
    }

    public Karta withSekcja14(Sekcja14 sekcja14) {
        this.sekcja14 = sekcja14;
        return this;
    }
}
