// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): one action taken (section 16), for the harmed person and for the
// person using violence; both parts exist on a new object.
package pl.ixranix.niebieska_karta.v20150120.a;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieska_karta.v20150120.Opcja2;

@Getter
@Setter
public class PodjęteDziałanie {
    private String nazwa;
    private String jakie;
    private Podjecie dlaPokrzywdzonej = new Podjecie();
    private Podjecie dlaStosującejPrzemoc = new Podjecie();

    @Getter
    @Setter
    public static class Podjecie {
        private Opcja2 czyZostałoPodjęte;
    }
}
