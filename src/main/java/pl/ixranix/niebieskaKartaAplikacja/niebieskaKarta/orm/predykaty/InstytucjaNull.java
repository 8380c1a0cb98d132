/*
 * Inverse of InstytucjaNotNull over the same three parameter names: true only when all of them are
 * missing or empty.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty;

import javax.servlet.http.HttpServletRequest;

public class InstytucjaNull extends AbstractRequestParameterPredicate {

	public InstytucjaNull() {
		super("instytucja", "idInstytucji", "instytucjaId");
	}

	@Override
	public boolean test(HttpServletRequest request) {
		return !super.test(request);
	}

}
