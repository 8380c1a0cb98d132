/*
 * Base for the DAOs of the TT POMOC database. A subclass passes its entity class to the
 * constructor, and both lookups then run through the entity manager bound to persistence unit
 * TTPomocPU.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomost.orm.dao.generic;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.criteria.CriteriaQuery;

/**
 * GenericDAO on the persistence unit of the TT POMOC database (KonfiguracjaBazyPomostu).
 */
public abstract class GenericDAOImpl<T, ID> implements GenericDAO<T, ID> {

  /**
   * Kept because generic types are erased at runtime, while find and the criteria query both need
   * the Class object.
   */
  private final Class<T> klasa;

  @PersistenceContext(unitName = "TTPomocPU")
  private EntityManager entityManager;

  protected GenericDAOImpl(Class<T> klasa) {
    this.klasa = klasa;
  }

  protected EntityManager getEntityManager() {
    return entityManager;
  }

  @Override
  public T znajdzPoId(ID id) {
    // Under JPA, find returns null when no row has this id.
    return entityManager.find(klasa, id);
  }

  @Override
  public List<T> znajdzWszystko() {
    // Selects every row of the entity with no filter or ordering, so the row order is whatever the
    // database returns. An empty table gives an empty list.
    CriteriaQuery<T> query = entityManager.getCriteriaBuilder().createQuery(klasa);
    return entityManager.createQuery(query.select(query.from(klasa))).getResultList();
  }
}
