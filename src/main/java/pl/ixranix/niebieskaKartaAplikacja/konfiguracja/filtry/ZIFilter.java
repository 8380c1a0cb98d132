/*
 * Makes sure each non-anonymous session holds an intervention team under the session attribute
 * Z_I. doFilter exempts the selection and user pages. checkZI stores the only existing team
 * automatically or redirects to the selection page. The chain continues only if no redirect has
 * committed the response.
 */
package pl.ixranix.niebieskaKartaAplikacja.konfiguracja.filtry;

import java.io.IOException;
import java.util.List;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.AnonymousAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Service;
import org.springframework.web.filter.GenericFilterBean;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ZespolDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zespol.Zespol;

/**
 * Filtr podpinający zespół interwencyjny do uzytkownika
 */
@Service
public class ZIFilter extends GenericFilterBean {
  /**
   * Exempt from the check so that the redirect target does not redirect again.
   */
  private static final String ZI_SELECTION_PATH="/spring/wyborZI";
  @Autowired
  private ZespolDAO zespolDAO;

  /** {@inheritDoc} */
  @Override
  public void doFilter(final ServletRequest request, final ServletResponse response, final FilterChain chain) throws IOException, ServletException {
    final HttpServletRequest _request = (HttpServletRequest) request;
    String _uri = _request.getRequestURI();
    // The comparison is exact: with context /app, only /app/spring/wyborZI and
    // /app/spring/uzytkownik skip the check, while /app/spring/wyborZI/ does not.
    if (!_uri.equals(_request.getContextPath() + ZI_SELECTION_PATH) && !_request.getRequestURI().equals(_request.getContextPath() + "/spring/uzytkownik")) { //jeśli użytkownik nie jest na stronie wyboru ZI trzeba go tam przekierować
      final HttpServletResponse _response = (HttpServletResponse) response;

      checkZI(_request, _response);
    }
    // A redirect sent by checkZI commits the response, so the rest of the chain is skipped for
    // that request.
    if (!response.isCommitted()) {
      chain.doFilter(request, response);
    }
  }
  
  /**
   * Metoda odpowiedzialna za przekierowanie na stronę wyboru zespołu interwencyjnego
   */
  private void checkZI(HttpServletRequest request, HttpServletResponse response) throws IOException {
    // A null authentication is not an AnonymousAuthenticationToken either, so it still goes
    // through the check.
    boolean anonymous=(SecurityContextHolder.getContext().getAuthentication() instanceof AnonymousAuthenticationToken);
    if (!anonymous) {
      final HttpSession _session = request.getSession();
      if (_session.getAttribute("Z_I") == null) {                   //niezapisany zespół

        
        final List<Zespol> _listaZespolow=zespolDAO.znajdzWszystko();
        if (_listaZespolow.size()==1) {                             //jest tylko jeden zespół - więc od razu go aktywuj
          final Zespol _tmpz=_listaZespolow.get(0);
          // Stores a new Zespol with only the id and name copied, not the loaded object itself.
          final Zespol _z=new Zespol();
          _z.setId(_tmpz.getId());
          _z.setNazwa(_tmpz.getNazwa());
          
          request.getSession().setAttribute("Z_I", _z);
        }else {
          // Reached with zero teams as well as several, so an empty list also redirects.
          response.sendRedirect(request.getContextPath() + ZI_SELECTION_PATH);      //trzeba wybrać zespół
        }
      }      
    }
  }
  
  
  
}
