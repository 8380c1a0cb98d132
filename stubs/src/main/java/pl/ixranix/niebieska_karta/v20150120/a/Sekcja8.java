// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): section 8: witnesses.
package pl.ixranix.niebieska_karta.v20150120.a;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieska_karta.v20150120.OsobaKarta;

@Getter
@Setter
public class Sekcja8 {
    private List<OsobaKarta> świadkowie = new ArrayList<>();

    public Sekcja8 withŚwiadkowie(List<OsobaKarta> v) { świadkowie = v; return this; }
}
