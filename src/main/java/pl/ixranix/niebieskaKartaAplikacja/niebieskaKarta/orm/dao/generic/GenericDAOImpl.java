/*
 * Base class for the repositories. Each subclass passes its entity class, which the find,
 * delete-by-id and list methods need because generic types are erased at run time. All work goes
 * through one container-injected EntityManager, and @Transactional on the class wraps the public
 * operations in a transaction.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.criteria.CriteriaQuery;

import org.springframework.transaction.annotation.Transactional;

/**
 * GenericDAO on the persistence unit TTNiebieskaKartaPU.
 */
@Transactional
public abstract class GenericDAOImpl<T, ID> implements GenericDAO<T, ID> {

    private final Class<T> klasa;

    @PersistenceContext(unitName = "TTNiebieskaKartaPU")
    private EntityManager entityManager;

    protected GenericDAOImpl(Class<T> klasa) {
        this.klasa = klasa;
    }

    protected EntityManager getEntityManager() {
        return entityManager;
    }

    @Override
    public void zapisz(T encja) {
        entityManager.persist(encja);
    }

    @Override
    public void aktualizuj(T encja) {
        // merge copies the state onto a managed instance and discards that result, so the object
        // passed in stays detached.
        entityManager.merge(encja);
    }

    @Override
    public void usun(T encja) {
        // remove accepts only managed entities, so a detached one is merged first and the managed
        // copy that merge returns is removed.
        entityManager.remove(entityManager.contains(encja) ? encja : entityManager.merge(encja));
    }

    @Override
    public void usunPoId(ID id) {
        entityManager.remove(entityManager.find(klasa, id));
    }

    @Override
    public void odswiez(T encja) {
        entityManager.refresh(encja);
    }

    @Override
    public void odlacz(T encja) {
        entityManager.detach(encja);
    }

    @Override
    public T znajdzPoId(ID id) {
        return entityManager.find(klasa, id);
    }

    @Override
    public List<T> znajdzWszystko() {
        CriteriaQuery<T> query = entityManager.getCriteriaBuilder().createQuery(klasa);
        // The Criteria query has no where clause and no order by, so rows come back in database
        // order unless a subclass overrides this method.
        return entityManager.createQuery(query.select(query.from(klasa))).getResultList();
    }
}
