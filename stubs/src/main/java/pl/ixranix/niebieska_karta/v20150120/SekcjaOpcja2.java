// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): a section answered yes/no.
package pl.ixranix.niebieska_karta.v20150120;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SekcjaOpcja2 {
    private Opcja2 odpowiedź;
}
