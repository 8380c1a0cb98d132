/*
 * Applies to every controller: it sets how request parameters bind to form objects and turns
 * exceptions thrown by handlers into error views. Spring picks the most specific
 * @ExceptionHandler, so access-denied and data-integrity failures reach their own views. Anything
 * else falls to the generic handler, which is the only one that logs.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import javax.servlet.http.HttpServletRequest;

import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.propertyeditors.CustomNumberEditor;
import org.springframework.beans.propertyeditors.StringTrimmerEditor;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.validation.Validator;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.InitBinder;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.edytory.NIPEdytor;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.edytory.NRBEdytor;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.edytory.PESELEdytor;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.edytory.REGONEdytor;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.NIP;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.NRB;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.PESEL;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.REGON;

@ControllerAdvice
@Log4j2
public class GlobalAdvice {

    @Autowired
    private Validator validator;

    @InitBinder
    public void initBinder(WebDataBinder binder) {
        // The validator set here runs only where a handler asks for validation with @Valid or
        // @Validated.
        binder.setValidator(validator);
        // Indexed collection fields may auto-grow to 8192 elements, above Spring's default of 256;
        // a larger index fails binding.
        binder.setAutoGrowCollectionLimit(8192);
        // Trims every bound String and turns blank input into null.
        binder.registerCustomEditor(String.class, new StringTrimmerEditor(true));
        // BigDecimal fields accept a comma as decimal separator and no grouping, e.g. "12,50"
        // binds to 12.5, and an empty value binds to null.
        DecimalFormat decimalFormat = new DecimalFormat();
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator(',');
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        decimalFormat.setGroupingUsed(false);
        binder.registerCustomEditor(BigDecimal.class, new CustomNumberEditor(BigDecimal.class, decimalFormat, true));
        binder.registerCustomEditor(NIP.class, new NIPEdytor());
        binder.registerCustomEditor(NRB.class, new NRBEdytor());
        binder.registerCustomEditor(REGON.class, new REGONEdytor());
        binder.registerCustomEditor(PESEL.class, new PESELEdytor());
        // The two PESEL types each get their own editor, chosen by the target field's class.
        binder.registerCustomEditor(pl.ixranix.common.model.PESEL.class, new pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.edytory.reaktor.PESELEdytor());
    }

    /**
     * Fallback for all other exceptions: it logs the stack trace with an empty message and hands
     * the URI and the exception to the error view as request attributes.
     */
    @ExceptionHandler(Exception.class)
    public String handleException(HttpServletRequest request, Exception exception) {
        log.error("", exception);
        request.setAttribute("url", request.getRequestURI());
        request.setAttribute("exception", exception);
        return "globalAdvice/globalError";
    }

    /**
     * Rebuilds the requested address with its query string, e.g. /osoby?typFormularza=1, and
     * stores it as url; nothing is logged.
     */
    @ExceptionHandler(AccessDeniedException.class)
    public String handleAccesDeniedException(HttpServletRequest request) {
        String requestUri = request.getRequestURI();
        String queryString = request.getQueryString();
        String url = queryString != null ? requestUri + "?" + queryString : requestUri;
        request.setAttribute("url", url);
        return "globalAdvice/accessDenied";
    }

    /**
     * Returns its view without logging or adding any attribute.
     */
    @ExceptionHandler(DataIntegrityViolationException.class)
    public String handleDataIntegrityViolationException() {
        return "globalAdvice/operationError";
    }
}
