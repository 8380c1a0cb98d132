/*
 * Negates the inherited check, so it holds only when pracownik, idPracownika and pracownikId are
 * all absent or empty.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty;

import javax.servlet.http.HttpServletRequest;

public class PracownikNull extends AbstractRequestParameterPredicate {

	public PracownikNull() {
		super("pracownik", "idPracownika", "pracownikId");
	}

	@Override
	public boolean test(HttpServletRequest request) {
		return !super.test(request);
	}

}
