/*
 * Base for the DAOs of the POMOST "S" database. A subclass supplies its entity class, and the
 * single lookup of all rows goes through the entity manager of persistence unit SPomostPU.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao.generic;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.criteria.CriteriaQuery;

/**
 * GenericDAO on the persistence unit of the POMOST "S" database (KonfiguracjaBazyPomostuS).
 */
public abstract class GenericDAOImpl<T, ID> implements GenericDAO<T, ID> {

  /**
   * Needed at runtime for the criteria query, since the type parameter T is erased.
   */
  private final Class<T> klasa;

  @PersistenceContext(unitName = "SPomostPU")
  private EntityManager entityManager;

  protected GenericDAOImpl(Class<T> klasa) {
    this.klasa = klasa;
  }

  protected EntityManager getEntityManager() {
    return entityManager;
  }

  @Override
  public List<T> znajdzWszystko() {
    // Builds an unfiltered, unordered select of every row. An empty table yields an empty list.
    CriteriaQuery<T> query = entityManager.getCriteriaBuilder().createQuery(klasa);
    return entityManager.createQuery(query.select(query.from(klasa))).getResultList();
  }
}
