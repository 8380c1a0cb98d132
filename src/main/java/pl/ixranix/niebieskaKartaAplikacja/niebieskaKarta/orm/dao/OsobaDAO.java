package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.util.List;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;

/**
 * The lists are ordered by surname and first name. A person experiencing violence is flagged
 * pokrzywdzony or typed OFIARA, a person using violence is flagged podejrzany or typed AGRESOR;
 * archived persons appear only in osobyArchiwum.
 */
public interface OsobaDAO extends GenericDAO<Osoba, Long> {

    List<Osoba> osobyAktualne();

    List<Osoba> osobyArchiwum();

    List<Osoba> osobyDoznajacePrzemocy();

    /**
     * Only persons in a family (rejestr rodzin) to which the employee is assigned.
     */
    List<Osoba> osobyDoznajacePrzemocyWgPracownika(Long idPracownika);

    List<Osoba> osobyStosujacePrzemoc();

    List<Osoba> osobyStosujacePrzemocWgPracownika(Long idPracownika);

    /**
     * Number of persons already imported from TT POMOC with this id.
     */
    Long sprawdzImportOsoby(Integer idPomost);

    /**
     * The person imported from POMOST "S" with this id, or null.
     */
    Osoba znajdzPoIdSPomost(Integer idPomostS);
}
