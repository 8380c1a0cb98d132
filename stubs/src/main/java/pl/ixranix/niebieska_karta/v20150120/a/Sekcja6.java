// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): section 6: behaviours.
package pl.ixranix.niebieska_karta.v20150120.a;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Sekcja6 {
    private List<Zachowanie> zachowania = new ArrayList<>();

    public Sekcja6 withZachowania(List<Zachowanie> v) { zachowania = v; return this; }
}
