package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta;

import lombok.Getter;
import lombok.Setter;

/**
 * The parsed form of a 2023-09-06 card: only the slot of the card's type is filled.
 */
@Getter
@Setter
public class Karty20230906 {

    private pl.ixranix.niebieska_karta.v20230906.a.Karta kartaA;
    private pl.ixranix.niebieska_karta.v20230906.b.Karta kartaB;
    private pl.ixranix.niebieska_karta.v20230906.c.Karta kartaC;
    private pl.ixranix.niebieska_karta.v20230906.d.Karta kartaD;
}
