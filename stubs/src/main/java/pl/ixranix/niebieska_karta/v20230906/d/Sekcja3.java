// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): card D (2023-09-06) section 3, forms of violence used.
package pl.ixranix.niebieska_karta.v20230906.d;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

@XmlType(name = "sekcja3KartyD")
@Getter
@Setter
public class Sekcja3 {

    private List<FormaPrzemocyKartaDType> formyStosowanejPrzemocy = new ArrayList<>();
}
