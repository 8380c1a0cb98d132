// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): card A (2023-09-06), one action for a person suffering violence.
package pl.ixranix.niebieska_karta.v20230906.a;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieska_karta.v20230906.slowniki.DzialanieInterwencyjneWobecOfiary;

@Getter
@Setter
public class DzialanieWobecOsobyDoznajacejPrzemocyType {

    private Long ofiaraId;
    private DzialanieInterwencyjneWobecOfiary dzialanie;
    private Boolean czyPodjeto;
    private String inneDzialanieOpis;

    public DzialanieWobecOsobyDoznajacejPrzemocyType withOfiaraId(Long ofiaraId) {
        this.ofiaraId = ofiaraId;
        return this;
    }

    public DzialanieWobecOsobyDoznajacejPrzemocyType withDzialanie(DzialanieInterwencyjneWobecOfiary dzialanie) {
        this.dzialanie = dzialanie;
        return this;
    }

    public DzialanieWobecOsobyDoznajacejPrzemocyType withCzyPodjeto(Boolean czyPodjeto) {
        this.czyPodjeto = czyPodjeto;
        return this;
    }

    public DzialanieWobecOsobyDoznajacejPrzemocyType withInneDzialanieOpis(String inneDzialanieOpis) {
        this.inneDzialanieOpis = inneDzialanieOpis;
        return this;
    }
}
