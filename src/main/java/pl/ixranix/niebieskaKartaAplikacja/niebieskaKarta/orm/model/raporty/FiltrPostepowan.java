/*
 * Holds a person id and three verdict flags, with Lombok accessors, builder and constructors.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class FiltrPostepowan {
	
	private Long idOsoby;
	
	/**
	 * Primitive flags default to false even through the builder, and Lombok exposes them as
	 * isCzyZasadne and similar.
	 */
	private boolean czyZasadne;
	private boolean czyBezzasadne;
	private boolean czyNierozstrzygniete;
}
