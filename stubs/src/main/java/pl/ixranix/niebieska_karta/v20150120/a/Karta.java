// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): card A (2015-01-20), the root element of its XML.
// Section 17 exists on a new card: the family rows are pruned through it before marshalling.
package pl.ixranix.niebieska_karta.v20150120.a;

import javax.xml.bind.annotation.XmlRootElement;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieska_karta.v20150120.Metryczka;
import pl.ixranix.niebieska_karta.v20150120.SekcjaOpcja3;
import pl.ixranix.niebieska_karta.v20150120.SekcjaOpcjeWyboru;
import pl.ixranix.niebieska_karta.v20150120.SekcjaTekst;
import pl.ixranix.niebieska_karta.v20150120.Typ;

@Getter
@Setter
@XmlRootElement(name = "karta")
public class Karta extends pl.ixranix.niebieska_karta.v20150120.Karta {
    private Sekcja1 sekcja1;
    private Sekcja2 sekcja2;
    private Sekcja3 sekcja3;
    private Sekcja4 sekcja4;
    private SekcjaTekst sekcja5;
    private Sekcja6 sekcja6;
    private SekcjaTekst sekcja7;
    private Sekcja8 sekcja8;
    private SekcjaOpcja3 sekcja9;
    private SekcjaOpcja3 sekcja10;
    private SekcjaOpcja3 sekcja11;
    private SekcjaOpcja3 sekcja12;
    private SekcjaOpcja3 sekcja13;
    private SekcjaOpcja3 sekcja14;
    private SekcjaOpcjeWyboru sekcja15;
    private Sekcja16 sekcja16;
    private Sekcja17 sekcja17 = new Sekcja17();
    private Sekcja18 sekcja18;
    private Sekcja19 sekcja19;
    private SekcjaTekst sekcja20;
    private SekcjaTekst sekcja21;

    public Karta withDostawcaAplikacji(String v) { setDostawcaAplikacji(v); return this; }
    public Karta withNazwaAplikacji(String v) { setNazwaAplikacji(v); return this; }
    public Karta withWersjaAplikacji(String v) { setWersjaAplikacji(v); return this; }
    public Karta withTyp(Typ v) { setTyp(v); return this; }
    public Karta withMetryczka(Metryczka v) { setMetryczka(v); return this; }
    public Karta withSekcja1(Sekcja1 v) { sekcja1 = v; return this; }
    public Karta withSekcja2(Sekcja2 v) { sekcja2 = v; return this; }
    public Karta withSekcja3(Sekcja3 v) { sekcja3 = v; return this; }
    public Karta withSekcja4(Sekcja4 v) { sekcja4 = v; return this; }
    public Karta withSekcja5(SekcjaTekst v) { sekcja5 = v; return this; }
    public Karta withSekcja6(Sekcja6 v) { sekcja6 = v; return this; }
    public Karta withSekcja7(SekcjaTekst v) { sekcja7 = v; return this; }
    public Karta withSekcja8(Sekcja8 v) { sekcja8 = v; return this; }
    public Karta withSekcja9(SekcjaOpcja3 v) { sekcja9 = v; return this; }
    public Karta withSekcja10(SekcjaOpcja3 v) { sekcja10 = v; return this; }
    public Karta withSekcja11(SekcjaOpcja3 v) { sekcja11 = v; return this; }
    public Karta withSekcja12(SekcjaOpcja3 v) { sekcja12 = v; return this; }
    public Karta withSekcja13(SekcjaOpcja3 v) { sekcja13 = v; return this; }
    public Karta withSekcja14(SekcjaOpcja3 v) { sekcja14 = v; return this; }
    public Karta withSekcja15(SekcjaOpcjeWyboru v) { sekcja15 = v; return this; }
    public Karta withSekcja16(Sekcja16 v) { sekcja16 = v; return this; }
    public Karta withSekcja17(Sekcja17 v) { sekcja17 = v; return this; }
    public Karta withSekcja18(Sekcja18 v) { sekcja18 = v; return this; }
    public Karta withSekcja19(Sekcja19 v) { sekcja19 = v; return this; }
    public Karta withSekcja20(SekcjaTekst v) { sekcja20 = v; return this; }
    public Karta withSekcja21(SekcjaTekst v) { sekcja21 = v; return this; }
}
