// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): section 4: the groups of forms of violence.
package pl.ixranix.niebieska_karta.v20150120.a;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Sekcja4 {
    private List<GrupaFormPrzemocy> formyPrzemocyRodzinie = new ArrayList<>();

    public Sekcja4 withFormyPrzemocyRodzinie(List<GrupaFormPrzemocy> v) { formyPrzemocyRodzinie = v; return this; }
}
