// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): section 3: the person using violence.
package pl.ixranix.niebieska_karta.v20150120.a;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieska_karta.v20150120.OsobaKarta;

@Getter
@Setter
public class Sekcja3 {
    private OsobaKarta osobaStosujePrzemoc;

    public Sekcja3 withOsobaStosujePrzemoc(OsobaKarta v) { osobaStosujePrzemoc = v; return this; }
}
