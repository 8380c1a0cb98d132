// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): step 1 of card B; its question 6 and yes/no questions exist on a
// new object.
package pl.ixranix.niebieska_karta.v20150120.b;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieska_karta.v20150120.SekcjaOpcja2;
import pl.ixranix.niebieska_karta.v20150120.SekcjaOsoba;

@Getter
@Setter
public class Krok1 {
    private SekcjaOsoba pytanie1;
    private Pytanie6 pytanie6 = new Pytanie6();
    private SekcjaOpcja2 pytanie10 = new SekcjaOpcja2();
    private SekcjaOpcja2 pytanie12 = new SekcjaOpcja2();
    private SekcjaOpcja2 pytanie13 = new SekcjaOpcja2();

    public Krok1 withPytanie1(SekcjaOsoba v) { pytanie1 = v; return this; }

    @Getter
    @Setter
    public static class Pytanie6 {
        private List<Policjant> policjanci = new ArrayList<>();
    }
}
