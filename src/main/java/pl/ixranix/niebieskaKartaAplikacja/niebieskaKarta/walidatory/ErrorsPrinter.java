/*
 * Joins the default messages of Spring validation errors into one string, separated by HTML line
 * breaks, taking them either from a given error list or from all errors held by an Errors object.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.walidatory;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.context.support.DefaultMessageSourceResolvable;
import org.springframework.stereotype.Service;
import org.springframework.validation.Errors;
import org.springframework.validation.ObjectError;

@Service
public class ErrorsPrinter {

	private static final String DELIMITER = "\n";
	private static final String DELIMITER_HTML = "<br />";

	/**
	 * An empty list gives an empty string; for example, messages A and B give A<br />B.
	 */
	public static String print(List<ObjectError> errors) {
		return errors
			.stream()
			.map(DefaultMessageSourceResolvable::getDefaultMessage)
			.collect(Collectors.joining(DELIMITER_HTML));
	}

	/**
	 * Utwórz listę błędów.
	 */
	public static String print(Errors errors) {
		return (String) errors
			.getAllErrors()
			.stream()
			.map(DefaultMessageSourceResolvable::getDefaultMessage)
			.collect(Collectors.joining(DELIMITER_HTML));
	}
}
