// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): a section that is free text.
package pl.ixranix.niebieska_karta.v20150120;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SekcjaTekst {
    private String tekst;

    public SekcjaTekst withTekst(String v) { tekst = v; return this; }
}
