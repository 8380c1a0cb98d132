// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): a local institution giving help.
package pl.ixranix.niebieska_karta.v20150120.b;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Instytucja {
    private String nazwa;
}
