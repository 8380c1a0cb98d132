// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): card D (2015-01-20), the root element of its XML.
// Sections 2 and 5-9 exist on a new card.
package pl.ixranix.niebieska_karta.v20150120.d;

import javax.xml.bind.annotation.XmlRootElement;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieska_karta.v20150120.Metryczka;
import pl.ixranix.niebieska_karta.v20150120.SekcjaOpcja3;
import pl.ixranix.niebieska_karta.v20150120.SekcjaTekst;
import pl.ixranix.niebieska_karta.v20150120.Typ;

@Getter
@Setter
@XmlRootElement(name = "karta")
public class Karta extends pl.ixranix.niebieska_karta.v20150120.Karta {
    private Sekcja1 sekcja1;
    private Sekcja2 sekcja2 = new Sekcja2();
    private SekcjaOpcja3 sekcja5 = new SekcjaOpcja3();
    private SekcjaOpcja3 sekcja6 = new SekcjaOpcja3();
    private SekcjaOpcja3 sekcja7 = new SekcjaOpcja3();
    private SekcjaOpcja3 sekcja8 = new SekcjaOpcja3();
    private SekcjaTekst sekcja9 = new SekcjaTekst();

    public Karta withDostawcaAplikacji(String v) { setDostawcaAplikacji(v); return this; }
    public Karta withNazwaAplikacji(String v) { setNazwaAplikacji(v); return this; }
    public Karta withWersjaAplikacji(String v) { setWersjaAplikacji(v); return this; }
    public Karta withTyp(Typ v) { setTyp(v); return this; }
    public Karta withMetryczka(Metryczka v) { setMetryczka(v); return this; }
    public Karta withSekcja1(Sekcja1 v) { sekcja1 = v; return this; }
}
