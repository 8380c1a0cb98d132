/*
 * Copies every stored setting into the HTTP session under its parameter name, where the reminder
 * services read it.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.UstawienieDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Ustawienie;

@Service
public class UstawienieService {

	@Autowired
	private UstawienieDAO ustawienieDAO;
	
	/**
	 * Each setting is stored under its Parametr enum name, and a later call overwrites the value
	 * for the same key. Settings no longer returned by the DAO are not removed from the session.
	 */
	public void ustawParametry(HttpServletRequest request) {
        List<Ustawienie> ustawienia = ustawienieDAO.znajdzWszystko();
        for (Ustawienie u : ustawienia) {
            request.getSession().setAttribute(u.getParametr().name(), u);
        }
	}
}
