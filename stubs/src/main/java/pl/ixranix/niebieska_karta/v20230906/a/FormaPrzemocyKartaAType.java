// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): card A (2023-09-06), one form of violence between two persons.
package pl.ixranix.niebieska_karta.v20230906.a;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieska_karta.v20230906.slowniki.FormaPrzemocyKartaA;

@Getter
@Setter
public class FormaPrzemocyKartaAType {

    private Long ofiaraId;
    private Long sprawcaId;
    private FormaPrzemocyKartaA formaPrzemocy;
    private Boolean czyStosuje;
    private String innaFormaPrzemocyOpis;

    public FormaPrzemocyKartaAType withOfiaraId(Long ofiaraId) {
        this.ofiaraId = ofiaraId;
        return this;
    }

    public FormaPrzemocyKartaAType withSprawcaId(Long sprawcaId) {
        this.sprawcaId = sprawcaId;
        return this;
    }

    public FormaPrzemocyKartaAType withFormaPrzemocy(FormaPrzemocyKartaA formaPrzemocy) {
        this.formaPrzemocy = formaPrzemocy;
        return this;
    }

    public FormaPrzemocyKartaAType withCzyStosuje(Boolean czyStosuje) {
        this.czyStosuje = czyStosuje;
        return this;
    }

    public FormaPrzemocyKartaAType withInnaFormaPrzemocyOpis(String innaFormaPrzemocyOpis) {
        this.innaFormaPrzemocyOpis = innaFormaPrzemocyOpis;
        return this;
    }
}
