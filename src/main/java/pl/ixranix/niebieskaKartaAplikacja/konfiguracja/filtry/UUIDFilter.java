/*
 * Tags every request with a fresh random UUID, stored as a request attribute, before passing it
 * down the chain, so later code can read one id per request.
 */
package pl.ixranix.niebieskaKartaAplikacja.konfiguracja.filtry;

import java.io.IOException;
import java.util.UUID;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Service;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * Filtr ten przypisuje do aktualnego żądania unikalne id
 */

@Service
public class UUIDFilter extends OncePerRequestFilter {
  public static final String UNIQUE_ID = "UNIQUE_ID";

  /** {@inheritDoc} */
  @Override
  protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain) throws ServletException, IOException {
    // A new value is generated per filtered request and never reused.
    request.setAttribute(UNIQUE_ID, UUID.randomUUID());
    filterChain.doFilter(request, response);
  }
}
