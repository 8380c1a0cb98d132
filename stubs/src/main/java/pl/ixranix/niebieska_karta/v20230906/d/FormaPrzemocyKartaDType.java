// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): card D (2023-09-06), one form of violence and toward whom.
package pl.ixranix.niebieska_karta.v20230906.d;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieska_karta.v20230906.slowniki.FormaPrzemocyKartaD;

@Getter
@Setter
public class FormaPrzemocyKartaDType {

    private FormaPrzemocyKartaD formaPrzemocy;
    private Boolean czyStosujeWobecDoroslego;
    private Boolean czyStosujeWobecMaloletniego;
}
