/*
 * True when any of osoba, idOsoby or osobaId is a non-empty request parameter.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty;

public class OsobaNotNull extends AbstractRequestParameterPredicate {

	public OsobaNotNull() {
		super("osoba", "idOsoby", "osobaId");
	}

}
