/*
 * True when the request has a non-empty instytucja, idInstytucji or instytucjaId parameter.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty;

public class InstytucjaNotNull extends AbstractRequestParameterPredicate {

	public InstytucjaNotNull() {
		super("instytucja", "idInstytucji", "instytucjaId");
	}

}
