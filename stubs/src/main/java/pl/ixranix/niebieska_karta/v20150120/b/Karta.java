// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): card B (2015-01-20), the root element of its XML.
// Both steps exist on a new card: their lists are pruned before marshalling.
package pl.ixranix.niebieska_karta.v20150120.b;

import javax.xml.bind.annotation.XmlRootElement;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieska_karta.v20150120.Metryczka;
import pl.ixranix.niebieska_karta.v20150120.Typ;

@Getter
@Setter
@XmlRootElement(name = "karta")
public class Karta extends pl.ixranix.niebieska_karta.v20150120.Karta {
    private Krok1 krok1 = new Krok1();
    private Krok2 krok2 = new Krok2();

    public Karta withDostawcaAplikacji(String v) { setDostawcaAplikacji(v); return this; }
    public Karta withNazwaAplikacji(String v) { setNazwaAplikacji(v); return this; }
    public Karta withWersjaAplikacji(String v) { setWersjaAplikacji(v); return this; }
    public Karta withTyp(Typ v) { setTyp(v); return this; }
    public Karta withMetryczka(Metryczka v) { setMetryczka(v); return this; }
    public Karta withKrok1(Krok1 v) { krok1 = v; return this; }
}
