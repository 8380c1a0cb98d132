/*
 * Plain holder, not an entity, that wraps a mutable list of Ustawienie, which starts empty.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Ustawienia {

    private List<Ustawienie> lista = new ArrayList<>();

}
