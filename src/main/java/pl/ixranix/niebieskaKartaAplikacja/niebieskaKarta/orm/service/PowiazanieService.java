/*
 * Persists a link between a group and a person. First it creates the person from the link's
 * snapshot and the group when either has no id. Then it inserts or updates the link. For family
 * groups it finally adds the linked person to each family of the group's owner. The link is
 * written only after its person and group have ids, which is why the steps run in this order.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service;

import java.util.List;

import javax.validation.constraints.NotNull;

import lombok.NonNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.OsobaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PowiazaniaSkladDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PowiazanieDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.RodzinaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Dokument;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.Powiazanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.Rodzina;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.Sklad;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.snapshot.osoba.OsobaSnapshot;

@Service
public class PowiazanieService {

	@Autowired
    private PowiazanieDAO powiazanieDAO;

    @Autowired
	private PowiazaniaSkladDAO powiazaniaSkladDAO;

    @Autowired
	private OsobaDAO osobaDAO;

    @Autowired
	private RodzinaDAO rodzinaDAO;

	/**
	 * The link must carry a non-null person and group, because both are dereferenced before
	 * anything is saved.
	 */
	public void zapisz(@NotNull Powiazanie powiazanie) {

		if (powiazanie.getOsobaPowiazana().getId() == null) {
			zapiszOsobe(powiazanie);
		}
		if (powiazanie.getSklad().getId() == null) {
			zapiszSklad(powiazanie);
		}

		// A null id means a new row, and any other value updates the existing row.
		if (powiazanie.getId() == null) {
			powiazanieDAO.zapisz(powiazanie);
		} else {
			powiazanieDAO.aktualizuj(powiazanie);
		}
		dodawanieDoRodziny(powiazanie);
    }

    private void dodawanieDoRodziny(Powiazanie powiazanie) {
		if (Sklad.Typ.RODZINA == powiazanie.getSklad().getTyp()) {
			final List<Rodzina> rodzinyOsoby = rodzinaDAO.listaRodzinOsoby(powiazanie.getSklad().getOsobaSklad().getId());

			for (Rodzina _rodzina : rodzinyOsoby) {
				// The person is reloaded by id so that contains compares against the stored
				// entity. It is loaded again on every loop pass. The contains check keeps the same
				// person from being added twice.
				Osoba _osobaPowiazana = osobaDAO.znajdzPoId(powiazanie.getOsobaPowiazana().getId());
				if (!_rodzina.getOsoby().contains(_osobaPowiazana)) {
					_rodzina.getOsoby().add(_osobaPowiazana);
				}
			}
		}
	}

	/**
	 * Replaces the link's placeholder person with a new Osoba built from the snapshot and saved.
	 */
	private void zapiszOsobe(@NonNull Powiazanie powiazanie) {
		Osoba o = new Osoba();
		OsobaSnapshot os = powiazanie.getOsobaSnapshot();
		os.mergeTo(o);

		// The default document type is applied to the snapshot, after mergeTo has already run.
		ustawTypDokumentu(os);
		ustawTypOsoby(powiazanie, o);

		osobaDAO.zapisz(o);
		powiazanie.setOsobaPowiazana(o);
	}

	private void ustawTypDokumentu(OsobaSnapshot o) {
		if (o.getDokument().getTyp() == null) {
			o.getDokument().setTyp(Dokument.Typ.DOWOD_OSOBISTY);
		}
	}

	/**
	 * Everyone saved this way is a linked person, and anyone in a perpetrators group is also
	 * marked as suspect.
	 */
	private static void ustawTypOsoby(Powiazanie powiazanie, Osoba o) {
		o.setTyp(Osoba.Typ.OSOBA_POWIAZANA);
		if (powiazanie.getSklad().getTyp() == Sklad.Typ.AGRESORZY) {
			o.setPodejrzany(true);
		}
	}

	/**
	 * The group is saved in place, and the link is pointed back at that same object.
	 */
	private void zapiszSklad(Powiazanie powiazanie) {
        Sklad s;
        s = powiazanie.getSklad();
        powiazaniaSkladDAO.zapisz(s);
        powiazanie.setSklad(s);
    }
}
