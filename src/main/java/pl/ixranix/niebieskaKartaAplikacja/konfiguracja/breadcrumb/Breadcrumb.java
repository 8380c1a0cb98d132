package pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.function.Predicate;

import javax.servlet.http.HttpServletRequest;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.AlwaysVisible;

/**
 * Read by reflection on every request, so it needs runtime retention. When Breadcrumbs is on the
 * same method, this crumb is added after those crumbs and so becomes the current page.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Breadcrumb {

	/**
	 * Nazwa breadcrumba (tytuł do wyświetlenia)
	 */
	String name();

	/**
	 * URL prowadzący do ścieżki, względny wobec "/spring". Argumenty ścieżkowe podane są
	 * w nawiasach klamrowych, a ich wartość uzupełniana jest na podstawie listy {@link #dynamic()}.
	 * Pusty URL lub "#" daje link "#".
	 */
	String url() default "";

	/**
	 * Aby ustalić predykat wyświetlania breadcrumba na podstawie żądania (np. autoryzacja lub inne atrybuty)
	 */
	Class<? extends Predicate<HttpServletRequest>> visibleIf() default AlwaysVisible.class;

	/**
	 * Nazwy argumentów ścieżkowych (rozdzielane przecinkami), odczytywane ze zmiennych ścieżki,
	 * parametrów, atrybutów żądania lub sesji
	 */
	String[] dynamic() default {};
}
