/*
 * Keeps a single Uzytkownik row. get reads it, and each save method either persists the argument
 * when no row exists or copies its own group of fields onto the stored row and merges it. Each
 * save calls get first, so the stored row is found without using the argument's id.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import javax.persistence.NoResultException;

import org.springframework.stereotype.Repository;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAOImpl;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.uzytkownik.DaneLicencji;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.uzytkownik.Uzytkownik;

@Repository
public class UzytkownikDAOImpl extends GenericDAOImpl<Uzytkownik, Integer> implements UzytkownikDAO {
    public UzytkownikDAOImpl() {
        super(Uzytkownik.class);
    }

	@Override
	public Uzytkownik get() {
		try {
			return getEntityManager()
					.createQuery("FROM Uzytkownik", Uzytkownik.class)
					.getSingleResult();
		} catch (NoResultException e) {
			return null;
		}
	}

	@Override
	public void zapiszDaneJednostki(Uzytkownik uzytkownik) {
		Uzytkownik _uzytkownik = get();

		if (_uzytkownik == null) {
			// On the first save the whole argument is stored, including the fields the other save
			// method owns.
			getEntityManager().persist(uzytkownik);
		} else {
			// Only name, address, phones and e-mails are copied, so licence data and nip stay as
			// stored.
			_uzytkownik.setNazwa(uzytkownik.getNazwa());
			_uzytkownik.setAdres(uzytkownik.getAdres());
			_uzytkownik.setTelefony(uzytkownik.getTelefony());
			_uzytkownik.setEmaile(uzytkownik.getEmaile());

			getEntityManager().merge(_uzytkownik);
		}
	}

	@Override
	public void zapiszDaneLicencji(Uzytkownik uzytkownik) {
		Uzytkownik _uzytkownik = get();

		if (_uzytkownik == null) {
			getEntityManager().persist(uzytkownik);
		} else {
			// A fresh DaneLicencji replaces the stored one each time. If the argument has none,
			// login, haslo and numer end up unset rather than keeping their old values.
			DaneLicencji _daneLicencji = new DaneLicencji();

			if(uzytkownik.getDaneLicencji() != null){
				_daneLicencji.setLogin(uzytkownik.getDaneLicencji().getLogin());
				_daneLicencji.setHaslo(uzytkownik.getDaneLicencji().getHaslo());
				_daneLicencji.setNumer(uzytkownik.getDaneLicencji().getNumer());
			}

			_uzytkownik.setDaneLicencji(_daneLicencji);
			_uzytkownik.setNip(uzytkownik.getNip());

			getEntityManager().merge(_uzytkownik);
		}
	}
}
