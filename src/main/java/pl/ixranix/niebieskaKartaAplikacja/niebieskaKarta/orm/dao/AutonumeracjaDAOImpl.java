package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import org.springframework.stereotype.Repository;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAOImpl;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Autonumeracja;

/**
 * DAO Autonumeracji
 */
@Repository
public class AutonumeracjaDAOImpl extends GenericDAOImpl<Autonumeracja, Integer> implements AutonumeracjaDAO {

	public AutonumeracjaDAOImpl() {
		super(Autonumeracja.class);
	}

	/**
	 * Znajduje autonumeracj© wedÓug typu obiektu
	 *
	 * @param typObiektu Typ obiektu do wyszukania
	 *
	 * @return Obiekt autonumeracji z przeszukanej tabeli
	 */
	@Override
	public Autonumeracja znajdzPoTypieObiektu(Autonumeracja.Obiekt typObiektu) {

		// getSingleResult throws when the type has no row or more than one.
		return getEntityManager().createQuery("from Autonumeracja where obiekt = :typObiektu", Autonumeracja.class)
				.setParameter("typObiektu", typObiektu).getSingleResult();
	}

	/**
	 * Inkrementuje wartoœÊ kolumny 'numer' danego typu 'obiekt' w tabeli 'autonumeracja'
	 *
	 * @param typObiektu Obiekt, dla ktÛrego ma byÊ inkrementowana kolumna 'numer'
	 */
	@Override
	public void aktualizujNumer(Autonumeracja.Obiekt typObiektu) {
		// Throws in the same way when the type has no single row.
		Autonumeracja autonumeracja = znajdzPoTypieObiektu(typObiektu);

		autonumeracja.setNumer(autonumeracja.getNumer() + 1);

		// The entity from the query is already managed, so the new number is written on flush or
		// commit.
		getEntityManager().merge(autonumeracja);
	}
}
