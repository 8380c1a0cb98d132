/*
 * Before each controller method runs, fetches the breadcrumb trail for that method from
 * BreadcrumbService and stores it as the "breadcrumbs" request attribute. It also sets
 * "linkReturn" to the parent entry's URL. Handlers that are not HandlerMethod instances get
 * neither attribute.
 */
package pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Component;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;

@Component
public class BreadcrumbInterceptor implements HandlerInterceptor {

	private final BreadcrumbService breadcrumbService;

	public BreadcrumbInterceptor(BreadcrumbService breadcrumbService) {
		this.breadcrumbService = breadcrumbService;
	}

	@Override
	public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
		if (handler instanceof HandlerMethod) {
			HandlerMethod handlerMethod = (HandlerMethod) handler;

			List<BreadcrumbDTO> breadcrumbs = breadcrumbService.getBreadcrumbs(request, handlerMethod);
			request.setAttribute("breadcrumbs", breadcrumbs);

			// Znajdź URL rodzica
			if (breadcrumbs.size() > 1) {
				// For a trail [Start, Lista, Edycja] of size 3, index 1 picks Lista. A trail of
				// one entry or none falls back to "#".
				BreadcrumbDTO parentBreadcrumb = breadcrumbs.get(breadcrumbs.size() - 2); // Przedostatni breadcrumb to rodzic
				request.setAttribute("linkReturn", parentBreadcrumb.getUrl());
			} else {
				request.setAttribute("linkReturn", "#");
			}
		}
		// Always true, so breadcrumbs never stop the handler from running.
		return true;
	}
}
