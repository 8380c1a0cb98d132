/*
 * True when any of spotkanie, idSpotkania or spotkanieId is a non-empty request parameter.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty;

public class SpotkanieNotNull extends AbstractRequestParameterPredicate {

	public SpotkanieNotNull() {
		super("spotkanie", "idSpotkania", "spotkanieId");
	}

}
