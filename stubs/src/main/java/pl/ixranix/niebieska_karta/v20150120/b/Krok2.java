// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): step 2 of card B: the places giving help.
package pl.ixranix.niebieska_karta.v20150120.b;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Krok2 {
    private PlacowkiUdzielajacePomocy placówkiUdzielającePomocy = new PlacowkiUdzielajacePomocy();

    @Getter
    @Setter
    public static class PlacowkiUdzielajacePomocy {
        private List<Instytucja> instytucjeLokalne = new ArrayList<>();
    }
}
