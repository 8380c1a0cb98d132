// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): section 2 of card C: the harmed person.
package pl.ixranix.niebieska_karta.v20150120.c;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieska_karta.v20150120.OsobaPokrzywdzona;

@Getter
@Setter
public class Sekcja2 {
    private OsobaPokrzywdzona osobaPokrzywdzona;

    public Sekcja2 withOsobaPokrzywdzona(OsobaPokrzywdzona v) { osobaPokrzywdzona = v; return this; }
}
