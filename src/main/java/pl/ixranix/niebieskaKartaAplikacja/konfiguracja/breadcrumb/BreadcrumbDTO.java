/*
 * Holds an immutable name and URL pair for one breadcrumb entry, both set once through the
 * all-arguments constructor.
 */
package pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class BreadcrumbDTO {

	private final String name;

	private final String url;
}
