/*
 * Request predicate that accepts every request, whatever parameters it carries.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty;

import java.util.function.Predicate;

import javax.servlet.http.HttpServletRequest;

public class AlwaysVisible implements Predicate<HttpServletRequest> {

	@Override
	public boolean test(HttpServletRequest request) {
		return true;
	}

}
