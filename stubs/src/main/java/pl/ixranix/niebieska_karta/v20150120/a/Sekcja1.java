// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): section 1: the harmed person and the other harmed persons.
package pl.ixranix.niebieska_karta.v20150120.a;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieska_karta.v20150120.OsobaPokrzywdzona;

@Getter
@Setter
public class Sekcja1 {
    private OsobaPokrzywdzona osobaPokrzywdzona;
    private List<OsobaWRodzinie> osobyPokrzywdzoneInne = new ArrayList<>();

    public Sekcja1 withOsobaPokrzywdzona(OsobaPokrzywdzona v) { osobaPokrzywdzona = v; return this; }
    public Sekcja1 withOsobyPokrzywdzoneInne(List<OsobaWRodzinie> v) { osobyPokrzywdzoneInne = v; return this; }
}
