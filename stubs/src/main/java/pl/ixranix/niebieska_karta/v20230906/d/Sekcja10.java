// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): card D (2023-09-06) section 10, addiction treatment.
package pl.ixranix.niebieska_karta.v20230906.d;

import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

@XmlType(name = "sekcja10KartyD")
@Getter
@Setter
public class Sekcja10 {

    private String czyLeczenieOdwykoweOpis;
}
