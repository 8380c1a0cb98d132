/*
 * True when any of pracownik, idPracownika or pracownikId is a non-empty request parameter.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty;

public class PracownikNotNull extends AbstractRequestParameterPredicate {

	public PracownikNotNull() {
		super("pracownik", "idPracownika", "pracownikId");
	}

}
