package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.util.List;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.postepowanie.Postepowanie;

public interface PostepowanieDAO extends GenericDAO<Postepowanie, Long> {

    /**
     * Proceedings in which the person is the victim, newest first.
     */
    List<Postepowanie> postepowaniaWgOsoby(Long idOsoby);
}
