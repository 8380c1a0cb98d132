/*
 * Generic lookup contract for entity T with key type ID: by id, or all.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomost.orm.dao.generic;

import java.util.List;

public interface GenericDAO<T, ID> {

    T znajdzPoId(ID id);

    List<T> znajdzWszystko();

}
