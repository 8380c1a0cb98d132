// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): a section holding one person.
package pl.ixranix.niebieska_karta.v20150120;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SekcjaOsoba {
    private OsobaPokrzywdzona osoba;

    public SekcjaOsoba withOsoba(OsobaPokrzywdzona v) { osoba = v; return this; }
}
