// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): a section that is a list of options.
package pl.ixranix.niebieska_karta.v20150120;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SekcjaOpcjeWyboru {
    private List<OpcjaTekst> opcje = new ArrayList<>();

    public SekcjaOpcjeWyboru withOpcje(List<OpcjaTekst> v) { opcje = v; return this; }
}
