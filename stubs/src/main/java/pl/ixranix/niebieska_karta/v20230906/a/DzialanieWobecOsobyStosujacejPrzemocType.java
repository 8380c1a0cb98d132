// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): card A (2023-09-06), one action toward a person using violence.
package pl.ixranix.niebieska_karta.v20230906.a;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieska_karta.v20230906.slowniki.DzialanieInterwencyjneWobecSprawcy;

@Getter
@Setter
public class DzialanieWobecOsobyStosujacejPrzemocType {

    private Long sprawcaId;
    private DzialanieInterwencyjneWobecSprawcy dzialanie;
    private Boolean czyPodjeto;
    private String inneDzialanieOpis;

    public DzialanieWobecOsobyStosujacejPrzemocType withSprawcaId(Long sprawcaId) {
        this.sprawcaId = sprawcaId;
        return this;
    }

    public DzialanieWobecOsobyStosujacejPrzemocType withDzialanie(DzialanieInterwencyjneWobecSprawcy dzialanie) {
        this.dzialanie = dzialanie;
        return this;
    }

    public DzialanieWobecOsobyStosujacejPrzemocType withCzyPodjeto(Boolean czyPodjeto) {
        this.czyPodjeto = czyPodjeto;
        return this;
    }

    public DzialanieWobecOsobyStosujacejPrzemocType withInneDzialanieOpis(String inneDzialanieOpis) {
        this.inneDzialanieOpis = inneDzialanieOpis;
        return this;
    }
}
