/*
 * Keeps a procedure's audit log: a Metryka holds a list of Wpis entries, each stamped with the
 * current time, an object kind, an operation, the acting employee, an optional description and an
 * optional object id. nowaMetryka starts a fresh log with a PROCEDURA/ROZPOCZECIE entry and links
 * it to the procedure in both directions. The public nowyWpis reloads the procedure through
 * ProceduraDAO and appends to its existing log. Entries are only added to the in-memory list; no
 * save call is made here.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service;

import java.time.LocalDateTime;
import java.util.List;

import javax.validation.constraints.NotNull;

import lombok.NonNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ProceduraDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.metryka.Metryka;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.metryka.Wpis;

@Service
public class MetrykaService {
	@Autowired
	ProceduraDAO proceduraDAO;
	
	/**
	 * Appends to the Metryka of the procedure as reloaded by id. If that procedure has no Metryka
	 * yet, the private overload is handed null and its Lombok null check throws, so nowaMetryka
	 * must have run first.
	 */
	public void nowyWpis(@NonNull Procedura procedura, @NonNull Wpis.Obiekt obiekt, @NonNull Wpis.Operacja operacja, @NonNull Pracownik pracownik, String opis, Long idObiektu) {
		Metryka _metryka = metrykaProcedury(procedura);
		nowyWpis(_metryka, obiekt, operacja, pracownik, opis, idObiektu);
	}

	private void nowyWpis(@NonNull Metryka metryka, @NonNull Wpis.Obiekt obiekt, @NonNull Wpis.Operacja operacja, @NonNull Pracownik pracownik, String opis, Long idObiektu) {
		Wpis _wpis = wpis(obiekt, operacja, pracownik, opis, idObiektu);
		List<Wpis> _wpisy = metryka.getWpisy();
		_wpisy.add(_wpis);
	}
	
	/**
	 * Sets both ends of the link: Metryka to procedure here, and procedure to Metryka after the
	 * first entry is added.
	 */
	public Metryka nowaMetryka(@NonNull Procedura procedura, @NonNull Pracownik pracownik, String opis, Long idObiektu) {
		Metryka _m = new Metryka();
		_m.setProcedura(procedura);
		nowyWpis(_m, Wpis.Obiekt.PROCEDURA, Wpis.Operacja.ROZPOCZECIE, pracownik, opis, idObiektu);
		procedura.setMetryka(_m);
		return _m;
	}
	
	/**
	 * Only the id of the given procedure is used. The copy fetched from ProceduraDAO supplies the
	 * Metryka, so changes not yet stored on the argument are ignored.
	 */
	public Metryka metrykaProcedury(@NotNull Procedura _p) {
		_p = proceduraDAO.znajdzPoId(_p.getId()); 
		return _p.getMetryka();
	}
	
	/**
	 * The timestamp comes from the system clock at call time. opis and idObiektu may be null
	 * because they have no Lombok check.
	 */
	private Wpis wpis(@NonNull Wpis.Obiekt obiekt, @NonNull Wpis.Operacja operacja, @NonNull Pracownik pracownik, String opis, Long idObiektu) {
		Wpis _wpis = new Wpis();
		_wpis.setData(LocalDateTime.now());
		_wpis.setObiekt(obiekt);
		_wpis.setOperacja(operacja);
		_wpis.setPracownik(pracownik);
		_wpis.setOpis(opis);
		_wpis.setIdObiektu(idObiektu);
		return _wpis;
	}
}
