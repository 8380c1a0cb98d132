/*
 * True when any of procedura, idProcedury or proceduraId is a non-empty request parameter.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty;

public class ProceduraNotNull extends AbstractRequestParameterPredicate {

	public ProceduraNotNull() {
		super("procedura", "idProcedury", "proceduraId");
	}

}
