// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): a section answered yes/no/not established.
package pl.ixranix.niebieska_karta.v20150120;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SekcjaOpcja3 {
    private Opcja3 odpowiedź;

    public SekcjaOpcja3 withOdpowiedź(Opcja3 v) { odpowiedź = v; return this; }
}
