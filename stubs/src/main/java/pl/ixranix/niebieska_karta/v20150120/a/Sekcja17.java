// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): section 17: the family.
package pl.ixranix.niebieska_karta.v20150120.a;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Sekcja17 {
    private List<OsobaWRodzinie> rodzina = new ArrayList<>();

    public Sekcja17 withRodzina(List<OsobaWRodzinie> v) { rodzina = v; return this; }
}
