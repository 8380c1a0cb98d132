/*
 * Request predicate that holds when at least one of the given parameter names carries a non-empty
 * value; subclasses fix the name list, and some negate the result.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty;

import java.util.Arrays;
import java.util.function.Predicate;

import javax.servlet.http.HttpServletRequest;

abstract class AbstractRequestParameterPredicate implements Predicate<HttpServletRequest> {

	private final String[] parameterNames;

	protected AbstractRequestParameterPredicate(String... parameterNames) {
		this.parameterNames = parameterNames;
	}

	@Override
	public boolean test(HttpServletRequest request) {
		return Arrays.stream(parameterNames)
				.map(request::getParameter)
				.anyMatch(this::isNotBlank);
	}

	/**
	 * Whitespace-only values count as present.
	 */
	protected boolean isNotBlank(String value) {
		return value != null && !value.isEmpty();
	}

}
