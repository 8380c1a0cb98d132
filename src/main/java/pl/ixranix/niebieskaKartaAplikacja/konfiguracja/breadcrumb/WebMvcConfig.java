/*
 * Registers the breadcrumb interceptor with Spring MVC so every handled request gets the
 * breadcrumb and return-link attributes.
 */
package pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
public class WebMvcConfig implements WebMvcConfigurer {

	private final BreadcrumbInterceptor breadcrumbInterceptor;

	@Autowired
	public WebMvcConfig(BreadcrumbInterceptor breadcrumbInterceptor) {
		this.breadcrumbInterceptor = breadcrumbInterceptor;
	}

	@Override
	public void addInterceptors(InterceptorRegistry registry) {
		// No path patterns are given, so the interceptor runs for all mapped handlers.
		registry.addInterceptor(breadcrumbInterceptor);
	}
}
