// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): card D (2023-09-06) section 13, preventive actions.
package pl.ixranix.niebieska_karta.v20230906.d;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

@XmlType(name = "sekcja13KartyD")
@Getter
@Setter
public class Sekcja13 {

    private List<DzialaniePrewencyjneType> dzialaniaPrewencyjne = new ArrayList<>();
}
