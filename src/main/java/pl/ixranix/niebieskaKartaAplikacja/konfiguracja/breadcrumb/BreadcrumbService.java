/*
 * Builds a handler method's breadcrumb trail from its Breadcrumbs container entries first, then
 * its single Breadcrumb annotation, so the single one, if present, ends the trail. Each annotation
 * becomes a name-and-URL entry only when its visibleIf predicate accepts the request; hidden
 * entries are skipped without a gap. URLs get the context path and "/spring" prepended. Their
 * {name} placeholders are then filled from path variables, request parameters, request attributes
 * or session attributes.
 */
package pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Service;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerMapping;

@Service
public class BreadcrumbService {

	public List<BreadcrumbDTO> getBreadcrumbs(HttpServletRequest request, HandlerMethod handlerMethod) {
		List<BreadcrumbDTO> breadcrumbs = new ArrayList<>();
		Method method = handlerMethod.getMethod();

		// Order matters: the interceptor treats the second-to-last entry as the parent, so
		// container entries must come before the single annotation.
		processAnnotationBreadcrumbs(breadcrumbs, method, request);
		processAnnotationBreadcrumb(breadcrumbs, method, request);

		return breadcrumbs;
	}

	private void processAnnotationBreadcrumbs(List<BreadcrumbDTO> breadcrumbs, Method method, HttpServletRequest request) {
		if (!method.isAnnotationPresent(Breadcrumbs.class)) {
			return;
		}

		Breadcrumbs breadcrumbsAnnotation = method.getAnnotation(Breadcrumbs.class);
		for (Breadcrumb breadcrumb : breadcrumbsAnnotation.value()) {
			addBreadcrumbIfVisible(breadcrumbs, breadcrumb, request);
		}
	}

	private void processAnnotationBreadcrumb(List<BreadcrumbDTO> breadcrumbs, Method method, HttpServletRequest request) {
		if (!method.isAnnotationPresent(Breadcrumb.class)) {
			return;
		}

		Breadcrumb breadcrumbAnnotation = method.getAnnotation(Breadcrumb.class);
		addBreadcrumbIfVisible(breadcrumbs, breadcrumbAnnotation, request);
	}

	private void addBreadcrumbIfVisible(List<BreadcrumbDTO> breadcrumbs, Breadcrumb breadcrumb, HttpServletRequest request) {
		BreadcrumbDTO breadcrumbDTO = generateBreadcrumb(breadcrumb, request);
		if (breadcrumbDTO != null) {
			breadcrumbs.add(breadcrumbDTO);
		}
	}

	private BreadcrumbDTO generateBreadcrumb(Breadcrumb breadcrumb, HttpServletRequest request) {
		// A new predicate instance is created on every call through its no-argument constructor,
		// so predicates hold no state between requests.
		Predicate<HttpServletRequest> visibilityPredicate = createPredicate(breadcrumb.visibleIf());
		if (!visibilityPredicate.test(request)) {
			return null;
		}

		String resolvedUrl = resolveUrl(breadcrumb.url(), request);
		// An empty url or "#" yields "#" and skips placeholder filling. Otherwise, under context
		// "/app", url "/karta/{id}" becomes "/app/spring/karta/{id}" before substitution.
		String finalUrl = resolvedUrl != null ? fillDynamicParameters(resolvedUrl, breadcrumb.dynamic(), request) : "#";

		return new BreadcrumbDTO(breadcrumb.name(), finalUrl);
	}

	private String fillDynamicParameters(String url, String[] dynamicParamsArray, HttpServletRequest request) {
		for (String dynamicParams : dynamicParamsArray) {
			// Each dynamic element may list several comma-separated names, so {"id, nr"} and
			// {"id", "nr"} are handled alike.
			String[] paramNames = dynamicParams.trim().split(",");
			for (String paramName : paramNames) {
				String trimmedParamName = paramName.trim();
				String dynamicValue = extractDynamicValue(trimmedParamName, request);
				// Replaces every occurrence of the placeholder. A name found nowhere becomes an
				// empty string, e.g. "/karta/{id}" turns into "/karta/". A name absent from the
				// URL changes nothing.
				url = url.replace("{" + trimmedParamName + "}", dynamicValue);
			}
		}
		return url;
	}

	private String resolveUrl(String url, HttpServletRequest request) {
		if (url == null || url.isEmpty() || url.equals("#")) {
			return null;
		}
		return request.getContextPath() + "/spring" + url;
	}

	private String extractDynamicValue(String paramName, HttpServletRequest request) {
		// Path variables are read again for each name from the attribute Spring MVC's handler
		// mapping stores. If that attribute is missing or not a Map, an empty map is used.
		Map<String, String> pathVariables = getPathVariables(request);
		return resolveDynamicValue(paramName, request, pathVariables);
	}

	@SuppressWarnings("unchecked")
	private Map<String, String> getPathVariables(HttpServletRequest request) {
		Object vars = request.getAttribute(HandlerMapping.URI_TEMPLATE_VARIABLES_ATTRIBUTE);
		return vars instanceof Map ? (Map<String, String>) vars : Collections.emptyMap();
	}

	private String resolveDynamicValue(String paramName, HttpServletRequest request, Map<String, String> pathVariables) {
		// The first source that has the name wins: path variable, then parameter, then request
		// attribute, then session attribute. getSession() creates a session when none exists.
		if (pathVariables.containsKey(paramName)) {
			return pathVariables.get(paramName);
		}
		if (request.getParameter(paramName) != null) {
			return request.getParameter(paramName);
		}
		if (request.getAttribute(paramName) != null) {
			return request.getAttribute(paramName).toString();
		}
		if (request.getSession().getAttribute(paramName) != null) {
			return request.getSession().getAttribute(paramName).toString();
		}
		return "";
	}

	private Predicate<HttpServletRequest> createPredicate(Class<? extends Predicate<HttpServletRequest>> predicateClass) {
		try {
			// Any reflection failure, including an exception thrown by the constructor, is
			// rethrown as IllegalStateException, which fails the request.
			return predicateClass.getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			throw new IllegalStateException("Failed to instantiate predicate: " + predicateClass, e);
		}
	}

}
