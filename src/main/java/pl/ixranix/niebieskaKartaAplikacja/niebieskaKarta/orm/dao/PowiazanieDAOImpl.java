/*
 * Finds a single Powiazanie with native SQL that joins POWIAZANIE to POWIAZANIE_SKLAD, so one
 * query can filter on the Sklad's owner and type. The constructor binds the generic base to
 * Powiazanie.class, and the native query maps each row back to that entity.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import org.springframework.stereotype.Repository;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAOImpl;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.Powiazanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.Sklad;

@Repository
public class PowiazanieDAOImpl extends GenericDAOImpl<Powiazanie, Long> implements PowiazanieDAO {

	public PowiazanieDAOImpl() {
		super(Powiazanie.class);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public Powiazanie znajdzPowiazanie(Integer idOfiary, Sklad.Typ typSkladu, Integer idOsobyPowiazanej) {
		// The filters sit in the ON clause of an inner join, so links without a matching Sklad row
		// are dropped just as a WHERE clause would drop them.
		String query = "select p.*"
				+ "from POWIAZANIE p join POWIAZANIE_SKLAD s "
				+ "on p.SKLAD_ID = s.ID "
				+ "and s.OSOBA_SKLAD_ID = :idOfiary and s.TYP = :typSkladu "
				+ "and p.OSOBA_POWIAZANA_ID = :idOsobyPowiazanej";
		return (Powiazanie) getEntityManager().createNativeQuery(query, Powiazanie.class)
				.setParameter("idOfiary", idOfiary)
				.setParameter("typSkladu", typSkladu.name())
				.setParameter("idOsobyPowiazanej", idOsobyPowiazanej)
				.getResultList()
				.stream()
				.findFirst()
				.orElse(null);
	}

}
