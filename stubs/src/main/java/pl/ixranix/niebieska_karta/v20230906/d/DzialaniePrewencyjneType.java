// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): card D (2023-09-06), one preventive action and whether it was taken.
package pl.ixranix.niebieska_karta.v20230906.d;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieska_karta.v20230906.slowniki.DzialaniePrewencyjne;

@Getter
@Setter
public class DzialaniePrewencyjneType {

    private DzialaniePrewencyjne dzialanie;
    private Boolean czyPodjeto;
}
