// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): section 1 of card C: two check boxes.
package pl.ixranix.niebieska_karta.v20150120.c;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieska_karta.v20150120.SekcjaOpcja1;

@Getter
@Setter
public class Sekcja1 {
    private SekcjaOpcja1 pkt1;
    private SekcjaOpcja1 pkt2;

    public Sekcja1 withPkt1(SekcjaOpcja1 v) { pkt1 = v; return this; }
    public Sekcja1 withPkt2(SekcjaOpcja1 v) { pkt2 = v; return this; }
}
