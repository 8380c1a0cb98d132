// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): a section that is one check box.
package pl.ixranix.niebieska_karta.v20150120;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SekcjaOpcja1 {
    private Boolean wybrana;

    public SekcjaOpcja1 withWybrana(Boolean v) { wybrana = v; return this; }
}
