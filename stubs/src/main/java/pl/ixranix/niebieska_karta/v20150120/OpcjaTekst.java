// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): one option of a list: its header, whether it is chosen, and a text.
package pl.ixranix.niebieska_karta.v20150120;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class OpcjaTekst {
    private String nagłówek;
    private Boolean wybrana;
    private String tekst;
}
