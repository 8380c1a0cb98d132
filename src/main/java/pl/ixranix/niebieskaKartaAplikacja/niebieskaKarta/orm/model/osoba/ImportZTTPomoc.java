/*
 * Plain non-entity holder pairing an Integer id with two flags that default to false.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ImportZTTPomoc {

  private Integer idOsobyWTTPomoc;

  private boolean ofiara;

  private boolean sprawca;
}
