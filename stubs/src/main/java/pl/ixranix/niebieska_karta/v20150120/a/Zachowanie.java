// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): one behaviour (section 6) of the harmed person and of the person
// using violence.
package pl.ixranix.niebieska_karta.v20150120.a;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieska_karta.v20150120.Opcja2;

@Getter
@Setter
public class Zachowanie {
    private String nazwa;
    private Opcja2 osobyPokrzywdzonej;
    private Opcja2 osobyStosujacejPrzemoc;
}
