// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): card C (2015-01-20), the root element of its XML.
package pl.ixranix.niebieska_karta.v20150120.c;

import javax.xml.bind.annotation.XmlRootElement;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieska_karta.v20150120.Metryczka;
import pl.ixranix.niebieska_karta.v20150120.Typ;

@Getter
@Setter
@XmlRootElement(name = "karta")
public class Karta extends pl.ixranix.niebieska_karta.v20150120.Karta {
    private Sekcja1 sekcja1;
    private Sekcja2 sekcja2;
    private Sekcja3 sekcja3;

    public Karta withDostawcaAplikacji(String v) { setDostawcaAplikacji(v); return this; }
    public Karta withNazwaAplikacji(String v) { setNazwaAplikacji(v); return this; }
    public Karta withWersjaAplikacji(String v) { setWersjaAplikacji(v); return this; }
    public Karta withTyp(Typ v) { setTyp(v); return this; }
    public Karta withMetryczka(Metryczka v) { setMetryczka(v); return this; }
    public Karta withSekcja1(Sekcja1 v) { sekcja1 = v; return this; }
    public Karta withSekcja2(Sekcja2 v) { sekcja2 = v; return this; }
    public Karta withSekcja3(Sekcja3 v) { sekcja3 = v; return this; }
}
