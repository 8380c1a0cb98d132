/*
 * Manages the person-family link, a record keyed by the pair of person id and family id. The two
 * id-taking zapisz overloads load the missing entity and pass it to the main zapisz. That method
 * creates the link only if none exists, and sets the victim and perpetrator flags from the
 * person's data.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.OsobaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.OsobaRodzinaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.RodzinaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.OsobaRodzina;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.OsobaRodzinaId;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.Rodzina;

@Service
public class OsobaRodzinaService {

	@Autowired
	private OsobaRodzinaDAO osobaRodzinaDAO;
	@Autowired
	private RodzinaDAO rodzinaDAO;
	@Autowired
	private OsobaDAO osobaDAO;
	
	/**
	 * The string is turned into a composite key by OsobaRodzinaId.ze before the lookup.
	 */
	public OsobaRodzina pobierzOsobaRodzina(String stringOfOsobaRodzinaId) {
		OsobaRodzinaId osobaRodzinaId = OsobaRodzinaId.ze(stringOfOsobaRodzinaId);
		return osobaRodzinaDAO.znajdzPoId(osobaRodzinaId);
	}

	public void zapisz(Long idRodziny, Osoba osoba) {
		Rodzina rodzina = rodzinaDAO.znajdzPoId(idRodziny);
		zapisz(rodzina,osoba);
	}
	
	public void zapisz(Rodzina rodzina, Long idOsoby) {
		Osoba osoba = osobaDAO.znajdzPoId(idOsoby);
		zapisz(rodzina,osoba);
	}
	
	/**
	 * Both entities need their ids, since the key is built from them. If a link with that key
	 * exists, nothing is changed, so its flags are not recomputed. Calling this twice for the same
	 * pair saves only once.
	 */
	public void zapisz(Rodzina rodzina, Osoba osoba) {
		OsobaRodzinaId _id = new OsobaRodzinaId(osoba.getId(), rodzina.getId());
		OsobaRodzina _osobaRodzina = osobaRodzinaDAO.znajdzPoId(_id);
		if (_osobaRodzina==null) {
			_osobaRodzina = new OsobaRodzina();
			_osobaRodzina.setOsoba(osoba);
			_osobaRodzina.setRodzina(rodzina);
			_osobaRodzina.setCzyRodzina(true);
			_osobaRodzina.setCzyOfiara(czyOfiara(osoba));
			_osobaRodzina.setCzySprawca(czySprawca(osoba));
			osobaRodzinaDAO.zapisz(_osobaRodzina);
		}
	}

	/**
	 * A null pokrzywdzony counts as false through Boolean.TRUE.equals. For example, pokrzywdzony
	 * null with type AGRESOR gives false here and true in czySprawca.
	 */
	private static boolean czyOfiara(Osoba osoba) {
		return Boolean.TRUE.equals(osoba.getPokrzywdzony()) || Osoba.Typ.OFIARA==osoba.getTyp();
	}
	
	private static boolean czySprawca(Osoba osoba) {
		return Boolean.TRUE.equals(osoba.getPodejrzany()) || Osoba.Typ.AGRESOR==osoba.getTyp();
	}

	public void aktualizuj(OsobaRodzina osobaRodzina) {
		osobaRodzinaDAO.aktualizuj(osobaRodzina);
	}

	public void usun(OsobaRodzina osobaRodzina) {
		osobaRodzinaDAO.usun(osobaRodzina);
	}
}
