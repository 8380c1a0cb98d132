// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): card A (2023-09-06) section 4, forms of violence used.
package pl.ixranix.niebieska_karta.v20230906.a;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

@XmlType(name = "sekcja4KartyA")
@Getter
@Setter
public class Sekcja4 {

    private List<FormaPrzemocyKartaAType> formyStosowanejPrzemocy = new ArrayList<>();

    public Sekcja4 withFormyStosowanejPrzemocy(List<FormaPrzemocyKartaAType> formyStosowanejPrzemocy) {
        this.formyStosowanejPrzemocy.addAll(formyStosowanejPrzemocy);
        return this;
    }
}
