/*
 * Negates the inherited check, so it holds only when osoba, idOsoby and osobaId are all absent or
 * empty.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty;

import javax.servlet.http.HttpServletRequest;

public class OsobaNull extends AbstractRequestParameterPredicate {

	public OsobaNull() {
		super("osoba", "idOsoby", "osobaId");
	}

	@Override
	public boolean test(HttpServletRequest request) {
		return !super.test(request);
	}

}
