/*
 * Base data-access contract for entity T with key ID, offering a fetch-all query.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao.generic;

import java.util.List;

public interface GenericDAO<T, ID> {

  List<T> znajdzWszystko();
}
