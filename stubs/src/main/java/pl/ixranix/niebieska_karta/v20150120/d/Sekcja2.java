// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): section 2 of card D: the groups of forms of violence (as on card A).
package pl.ixranix.niebieska_karta.v20150120.d;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieska_karta.v20150120.a.GrupaFormPrzemocy;

@Getter
@Setter
public class Sekcja2 {
    private List<GrupaFormPrzemocy> formyPrzemocyRodzinie = new ArrayList<>();
}
