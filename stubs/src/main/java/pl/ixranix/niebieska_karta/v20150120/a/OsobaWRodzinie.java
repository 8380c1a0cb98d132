// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): a member of the family or another harmed person.
package pl.ixranix.niebieska_karta.v20150120.a;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class OsobaWRodzinie {
    private String imię;
    private String nazwisko;
    private Integer wiek;
    private String stosunekPokrewieństwa;
    private String czymSięZajmuje;

    public OsobaWRodzinie withImię(String v) { imię = v; return this; }
    public OsobaWRodzinie withNazwisko(String v) { nazwisko = v; return this; }
    public OsobaWRodzinie withWiek(Integer v) { wiek = v; return this; }
}
