/*
 * For each request by a user who is not anonymous, checks for a valid licence and redirects to the
 * licence page when there is none. A positive result is cached in the session as "LIC" = 1, so
 * LicencjaService is consulted only until it first succeeds for that session. Requests that are
 * not redirected continue down the filter chain.
 */
package pl.ixranix.niebieskaKartaAplikacja.konfiguracja.filtry;

import java.io.IOException;
import java.util.Objects;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.AnonymousAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Service;
import org.springframework.web.filter.OncePerRequestFilter;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.LicencjaService;

@Service
@Log4j2
public class LicencjaFilter extends OncePerRequestFilter {

	private static final String LICENCE_PAGE = "/spring/licencja";
	@Autowired
	private LicencjaService licencjaService;

	@Override
	protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain) throws ServletException, IOException {

		// A null authentication also counts as logged in, since only AnonymousAuthenticationToken
		// is excluded.
		boolean zalogowanyUzytkownik = !(SecurityContextHolder.getContext().getAuthentication() instanceof AnonymousAuthenticationToken);
		if (zalogowanyUzytkownik && !poprawnaLicencja(request)) {
			// Exact comparison keeps the licence page itself reachable and prevents a redirect
			// loop. A variant such as a trailing slash does not match and is redirected.
			boolean przekierowanieNaFormularzLicencji = request.getRequestURI().equals(request.getContextPath() + LICENCE_PAGE);
			if (!przekierowanieNaFormularzLicencji) {
				response.sendRedirect(request.getContextPath() + LICENCE_PAGE);
			}
		}

		// After sendRedirect the response is committed, so the chain is skipped. Otherwise the
		// request proceeds, including to the licence page.
		if (!response.isCommitted()) {
			filterChain.doFilter(request, response);
		}
	}

	private boolean poprawnaLicencja(HttpServletRequest request) {
		boolean poprawnaLicencja = Objects.equals(request.getSession().getAttribute("LIC"), 1);
		if (poprawnaLicencja) {
			return true;
		}

		try {
			poprawnaLicencja = licencjaService.jestPoprawnaLicencja();
			if (poprawnaLicencja) {
				request.getSession().setAttribute("LIC", 1);
			}
		} catch (Exception e) {
			log.error("wystąpił problem z wczytaniem licencji" + e);
		}
		return poprawnaLicencja;
	}
}
