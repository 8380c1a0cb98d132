// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): a group of forms of violence (section 4; card D section 2).
package pl.ixranix.niebieska_karta.v20150120.a;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class GrupaFormPrzemocy {
    private String nazwa;
    private List<FormaPrzemocy> wTymFormy = new ArrayList<>();

    public GrupaFormPrzemocy withWTymFormy(List<FormaPrzemocy> v) { wTymFormy = v; return this; }
}
