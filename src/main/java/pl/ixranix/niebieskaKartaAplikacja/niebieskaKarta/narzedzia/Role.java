/*
 * Groups every Rola constant by its name prefix, for callers that need the roles sorted into
 * categories.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.narzedzia;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.function.Function;

import org.apache.commons.lang3.StringUtils;

import pl.ixranix.common.collect.UCollectors;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.uprawnienia.Rola;

public final class Role {
	private Role() { }
	
	public static Map<String, Collection<Rola>> roleWgKategorii() {
		// The key is the text before the first underscore, e.g. X_Y goes under "X"; a name without
		// any underscore is its own key.
		return Arrays.stream(Rola.values()).collect(UCollectors.toListMultimap(r -> StringUtils.substringBefore(r.name(), "_"), Function.identity())).asMap();
	}
}
