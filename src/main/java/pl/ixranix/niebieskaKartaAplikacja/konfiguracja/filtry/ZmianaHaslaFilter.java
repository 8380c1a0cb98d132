/*
 * For logged-in users outside the password-change page, redirects to that page when the
 * WYMOG_ZMIANY_HASLA setting is active and the password is too old or has no recorded change date.
 * When no change is needed, the session gets "PAS" = 1 and the check is skipped for the rest of
 * that session. A redirect leaves the flag unset, so the check repeats on each request. The
 * password-change page itself is never redirected. Requests that are not redirected continue down
 * the filter chain.
 */
package pl.ixranix.niebieskaKartaAplikacja.konfiguracja.filtry;

import java.io.IOException;
import java.time.LocalDate;
import java.util.Objects;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.AnonymousAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Service;
import org.springframework.web.filter.OncePerRequestFilter;

import pl.ixranix.common.temporal.ExtraChronoUnit;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.UstawienieDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Ustawienie;

@Service
public class ZmianaHaslaFilter extends OncePerRequestFilter {

	@Autowired
	private UstawienieDAO ustawienieDAO;

	private static final String ZMIANA_HASLA_PAGE = "/spring/users/zmianaHasla";

	@Override
	protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain) throws ServletException, IOException {
		Authentication authentication = SecurityContextHolder.getContext().getAuthentication();

		// contains() rather than equals() lets any URI holding this path, including longer
		// subpaths, bypass the check.
		boolean przekierowanieNaStroneZmianyHasla = request.getRequestURI().contains(ZMIANA_HASLA_PAGE);
		boolean uzytkownikPoprawnieZalogowany = !(authentication instanceof AnonymousAuthenticationToken);

		if (uzytkownikPoprawnieZalogowany && !przekierowanieNaStroneZmianyHasla) {
			// Once cached, the flag skips the settings lookup and the date calculation for the
			// rest of the session.
			boolean hasloJestAktualne = Objects.equals(request.getSession().getAttribute("PAS"), 1);
			if (!hasloJestAktualne) {
				boolean wymaganaZmianaHasla = czyWymaganaZmianaHasla(authentication);
				if (wymaganaZmianaHasla) {
					response.sendRedirect(request.getContextPath() + ZMIANA_HASLA_PAGE);
				} else {
					request.getSession().setAttribute("PAS", 1);
				}
			}
		}

		if (!response.isCommitted()) {
			filterChain.doFilter(request, response);
		}
	}

	private boolean czyWymaganaZmianaHasla(Authentication authentication) {
		Ustawienie ustawienie = ustawienieDAO.pobierzWgParametru(Ustawienie.Parametr.WYMOG_ZMIANY_HASLA);
		// Verification is active only when the setting exists, its boolean value is true and its
		// numeric value, the allowed number of days, is present. Otherwise no change is ever
		// required.
		boolean wlaczonaWeryfikacjaAktualnosiHasla = ustawienie != null
				&& ustawienie.getWartoscLogiczna()
				&& ustawienie.getWartoscLiczbowa() != null;
		if (!wlaczonaWeryfikacjaAktualnosiHasla) {
			return false;
		}

		// Only a principal of type Pracownik carries a change date; any other principal is treated
		// as having none.
		Pracownik _prawocnik = authentication != null && authentication.getPrincipal() instanceof Pracownik
				? (Pracownik) authentication.getPrincipal()
				: null;
		boolean pracownikMaWpisanaDateOstatniejZmianyHasla = _prawocnik != null
				&& _prawocnik.getUwierzytelnienie() != null
				&& _prawocnik.getUwierzytelnienie().getDataZmianyHaslo() != null;
		// A missing principal, credentials record or change date always forces a password change
		// while verification is active.
		if (!pracownikMaWpisanaDateOstatniejZmianyHasla) {
			return true;
		}
		// The current date at request time, taken from the system clock, not the actual login
		// moment.
		LocalDate dataLogowania = LocalDate.now();
		LocalDate dataOstatniejZmianyHasla = _prawocnik.getUwierzytelnienie().getDataZmianyHaslo();
		Integer dozwolonaLiczbaDniWaznosciHasla = ustawienie.getWartoscLiczbowa();
		int liczbaDniOdOstatniejZmianyHasla = (int) ExtraChronoUnit.LEGAL_DAYS.between(dataOstatniejZmianyHasla, dataLogowania);
		// The password expires only when the count strictly exceeds the limit: with a limit of 30,
		// a count of 30 passes and 31 redirects.
		return liczbaDniOdOstatniejZmianyHasla > dozwolonaLiczbaDniWaznosciHasla;

	}
}
