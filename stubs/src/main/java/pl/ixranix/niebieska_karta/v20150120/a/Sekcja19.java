// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): section 19 (help given); its text points exist on a new object.
package pl.ixranix.niebieska_karta.v20150120.a;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieska_karta.v20150120.SekcjaOpcjeWyboru;
import pl.ixranix.niebieska_karta.v20150120.SekcjaTekst;

@Getter
@Setter
public class Sekcja19 {
    private SekcjaOpcjeWyboru pkt1;
    private SekcjaOpcjeWyboru pkt2;
    private SekcjaTekst pkt3 = new SekcjaTekst();
    private SekcjaTekst pkt4 = new SekcjaTekst();
    private SekcjaTekst pkt5 = new SekcjaTekst();

    public Sekcja19 withPkt1(SekcjaOpcjeWyboru v) { pkt1 = v; return this; }
    public Sekcja19 withPkt2(SekcjaOpcjeWyboru v) { pkt2 = v; return this; }
}
