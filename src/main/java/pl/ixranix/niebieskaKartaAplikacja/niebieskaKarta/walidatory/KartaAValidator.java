/*
 * Validates a Karta object in two ways. As a Spring Validator, it rejects an empty nested
 * agresor.id field with a generic required-field message. wymaganePola instead adds object-level
 * errors directly to a BindingResult when the procedure's initiating-unit type or the aggressor's
 * id is null.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.walidatory;

import org.springframework.stereotype.Service;
import org.springframework.validation.BindingResult;
import org.springframework.validation.Errors;
import org.springframework.validation.ObjectError;
import org.springframework.validation.ValidationUtils;
import org.springframework.validation.Validator;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;

@Service
public class KartaAValidator implements Validator {

    @Override
    public boolean supports(Class<?> aClass) {
        // Exact class match, so subclasses of Karta are reported as unsupported.
        return Karta.class.equals(aClass);
    }

    @Override
    public void validate(Object o, Errors errors) {
        String errorCode = "field.required";
        String errorMessage = "To pole jest wymagane";
        ValidationUtils.rejectIfEmpty(errors, "agresor.id", errorCode, errorMessage);
    }

    /**
     * Requires getProcedura() and getAgresor() to be non-null; otherwise the checks throw
     * NullPointerException rather than recording an error.
     */
    public void wymaganePola(Karta karta, BindingResult binding){
        if (karta.getProcedura().getPodmiotInicjujacyTyp()==null){
            // Global errors under object name "bledy", not bound to any field, so both checks can
            // add an error in one call.
            ObjectError error = new ObjectError("bledy", "Pole \'Typ jednostki inicjującej procedurę\' jest wymagane");
            binding.addError(error);
        }

        if (karta.getAgresor().getId()== null)
        {
            ObjectError error = new ObjectError("bledy", "Pole \'Osoba podejrzana o stosowanie przemocy\' jest wymagane");
            binding.addError(error);
        }
    }
}
