// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): section 16: actions taken.
package pl.ixranix.niebieska_karta.v20150120.a;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Sekcja16 {
    private List<PodjęteDziałanie> działania = new ArrayList<>();

    public Sekcja16 withDziałania(List<PodjęteDziałanie> v) { działania = v; return this; }
}
