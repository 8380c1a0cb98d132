/*
 * Spring Validator for Karta that only checks that the nested procedura.id value is present.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.walidatory;

import org.springframework.stereotype.Service;
import org.springframework.validation.Errors;
import org.springframework.validation.ValidationUtils;
import org.springframework.validation.Validator;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;

@Service
public class KartaDValidator implements Validator {

    @Override
    public boolean supports(Class<?> aClass) {
        return Karta.class.equals(aClass);
    }

    @Override
    public void validate(Object o, Errors errors) {
        String errorCode = "field.required";
        String errorMessage = "To pole jest wymagane";
        // Rejects when procedura.id resolves to null or an empty string, recording a field error
        // with code "field.required".
        ValidationUtils.rejectIfEmpty(errors, "procedura.id", errorCode, errorMessage);
    }
}
