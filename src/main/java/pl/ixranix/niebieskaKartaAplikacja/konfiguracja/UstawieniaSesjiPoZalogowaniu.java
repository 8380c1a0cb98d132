package pl.ixranix.niebieskaKartaAplikacja.konfiguracja;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.extern.log4j.Log4j2;

import org.springframework.security.core.Authentication;
import org.springframework.security.web.authentication.SavedRequestAwareAuthenticationSuccessHandler;
import org.springframework.stereotype.Component;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.UstawienieService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZespolService;

/**
 * After a successful login: copies the settings into the session and picks the default team, then
 * goes on to the saved request or /spring/index.
 */
@Component
@Log4j2
public class UstawieniaSesjiPoZalogowaniu extends SavedRequestAwareAuthenticationSuccessHandler {

    private final UstawienieService ustawienieService;
    private final ZespolService zespolService;

    public UstawieniaSesjiPoZalogowaniu(UstawienieService ustawienieService, ZespolService zespolService) {
        this.ustawienieService = ustawienieService;
        this.zespolService = zespolService;
        setDefaultTargetUrl("/spring/index");
    }

    @Override
    public void onAuthenticationSuccess(HttpServletRequest request, HttpServletResponse response,
            Authentication authentication) throws ServletException, IOException {
        ustawienieService.ustawParametry(request);
        // With no team in the database there is no default: ZIFilter then sends the user to the
        // team choice, so the login itself still succeeds.
        try {
            zespolService.ustawDomylny(request);
        } catch (IllegalArgumentException e) {
            log.warn(e.getMessage());
        }
        super.onAuthenticationSuccess(request, response, authentication);
    }
}
