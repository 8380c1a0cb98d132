package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta;

import lombok.Getter;
import lombok.Setter;

/**
 * The parsed form of a 2015-01-20 card: only the slot of the card's type is filled. Form fields
 * bind under karty20150120.kartaA etc.
 */
@Getter
@Setter
public class Karty20150120 {

    private pl.ixranix.niebieska_karta.v20150120.a.Karta kartaA;
    private pl.ixranix.niebieska_karta.v20150120.b.Karta kartaB;
    private pl.ixranix.niebieska_karta.v20150120.c.Karta kartaC;
    private pl.ixranix.niebieska_karta.v20150120.d.Karta kartaD;
}
