// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): one form of violence of a group (section 4), used against children
// and against adults; both parts exist on a new object.
package pl.ixranix.niebieska_karta.v20150120.a;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieska_karta.v20150120.Opcja2;

@Getter
@Setter
public class FormaPrzemocy {
    private String nazwa;
    private String tekst;
    private Stosowanie wobecDzieci = new Stosowanie();
    private Stosowanie wobecDorosłych = new Stosowanie();

    @Getter
    @Setter
    public static class Stosowanie {
        private Opcja2 czyStosowana;
        private String wobecKogo;
    }
}
