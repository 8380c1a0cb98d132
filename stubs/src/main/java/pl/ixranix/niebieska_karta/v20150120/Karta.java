// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): common head of the four 2015-01-20 cards; the cards of
// packages a, b, c and d extend it and are listed here so that a JAXB context of any one card knows all.
package pl.ixranix.niebieska_karta.v20150120;

import javax.xml.bind.annotation.XmlSeeAlso;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@XmlSeeAlso({ pl.ixranix.niebieska_karta.v20150120.a.Karta.class, pl.ixranix.niebieska_karta.v20150120.b.Karta.class,
    pl.ixranix.niebieska_karta.v20150120.c.Karta.class, pl.ixranix.niebieska_karta.v20150120.d.Karta.class })
public abstract class Karta {
    private String dostawcaAplikacji;
    private String nazwaAplikacji;
    private String wersjaAplikacji;
    private Typ typ;
    private Metryczka metryczka;
}
