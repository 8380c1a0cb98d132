package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Autonumeracja;

/**
 * DAO Autonumeracji
 */
public interface AutonumeracjaDAO extends GenericDAO<Autonumeracja, Integer> {

	/**
	 * Znajduje autonumeracj© wedÓug typu obiektu
	 *
	 * @param typObiektu Typ obiektu do wyszukania
	 *
	 * @return Obiekt autonumeracji z przeszukanej tabeli
	 */
	Autonumeracja znajdzPoTypieObiektu(Autonumeracja.Obiekt typObiektu);

	/**
	 * Inkrementuje wartoœÊ kolumny 'numer' danego typu 'obiekt' w tabeli 'autonumeracja'
	 *
	 * @param typObiektu Obiekt, dla ktÛrego ma byÊ inkrementowana kolumna 'numer'
	 */
	void aktualizujNumer(Autonumeracja.Obiekt typObiektu);
}
