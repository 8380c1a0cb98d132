/*
 * Spring repository for Postepowanie that adds one lookup: the proceedings whose ofiara is the
 * given person.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.util.List;

import org.springframework.stereotype.Repository;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAOImpl;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.postepowanie.Postepowanie;

@Repository
public class PostepowanieDAOImpl extends GenericDAOImpl<Postepowanie, Long> implements PostepowanieDAO {

    public PostepowanieDAOImpl() {
        super(Postepowanie.class);
    }

    /**
     * Matches on the ofiara's id only, so a person who appears in a proceeding in another role is
     * not listed; an unknown id gives an empty list.
     */
    @Override
    public List<Postepowanie> postepowaniaWgOsoby(Long idOsoby) {
        // No date of its own: the newest record comes first.
        return getEntityManager()
                .createQuery("from Postepowanie p where p.ofiara.id = :idOsoby order by p.id desc", Postepowanie.class)
                .setParameter("idOsoby", idOsoby)
                .getResultList();
    }
}
