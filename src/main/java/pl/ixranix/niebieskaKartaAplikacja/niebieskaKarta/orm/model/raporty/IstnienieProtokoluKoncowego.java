/*
 * Two filter choices for reports, split by whether a final protocol exists, each with a display
 * label.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum IstnienieProtokoluKoncowego {
	
	TYLKO_Z_PROTOKOLEM("tylko procedury z protokołem końcowym"),
	TYLKO_BEZ_PROTOKOLU("tylko procedury bez protokołu końcowego");
	
	private String label;
}
