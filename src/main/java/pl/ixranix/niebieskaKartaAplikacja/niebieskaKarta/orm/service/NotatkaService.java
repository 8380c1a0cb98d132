/*
 * Notes service: reads, deletes and saves notes through NotatkaDAO and can add a medium-priority
 * reminder for a note. The reminder follows the same session-switch rule used for monitoring
 * actions.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import lombok.NonNull;
import lombok.SneakyThrows;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.MonitDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.NotatkaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.notatka.Notatka;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Monit;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Ustawienie;

@Service
public class NotatkaService {
	@Autowired
	private NotatkaDAO notatkaDAO;
	@Autowired
	private MonitDAO monitDAO;

	@SneakyThrows
	public List<Notatka> notatkiDotyczaceOsoby(Long idOsoby) {
		return notatkaDAO.notatkiDotyczaceOsoby(idOsoby);
	}

	@SneakyThrows
	public void usun(@NonNull Notatka notatka) {
		notatkaDAO.usun(notatka);
	}

	@SneakyThrows
	@Transactional
	public void zapisz(@NonNull Notatka notatka) {
		notatkaDAO.zapisz(notatka);
	}
	/**
	 * Returns at once if the note already has a Monit. Otherwise a reminder is saved only when the
	 * session Ustawienie under the MONIT_NOTATKA name exists and is true. The window is the note
	 * date minus one month to plus one month.
	 */
	public void ustalMonit(Notatka notatka, HttpServletRequest request) {
		if (notatka.getMonit()!=null) {
			return;
		}
		Ustawienie _ustawienie = (Ustawienie)request.getSession().getAttribute(Ustawienie.Parametr.MONIT_NOTATKA.name());
		if (_ustawienie!=null && _ustawienie.getWartoscLogiczna()) {
			Monit _monit = new Monit();
			_monit.setNotatka(notatka);
			_monit.setDataOd(notatka.getData().minusMonths(1));
			_monit.setDataDo(notatka.getData().plusMonths(1));
			_monit.setPriorytet(Monit.Priorytet.SREDNI);
			monitDAO.zapisz(_monit);
		}
	}
}
