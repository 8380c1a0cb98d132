/*
 * Validates a Dzialanie as a Spring Validator by rejecting empty procedura and typ fields, then
 * adding one object-level error when the etap is missing, has no date, or has neither a status nor
 * a non-empty uwaga.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.walidatory;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.validation.Errors;
import org.springframework.validation.ValidationUtils;
import org.springframework.validation.Validator;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie.Dzialanie;

@Service
public class DzialanieValidator implements Validator {

    @Override
    public boolean supports(Class<?> aClass) {
        // Exact class equality, so subclasses of Dzialanie are not supported.
        return Dzialanie.class.equals(aClass);
    }

    @Override
    public void validate(Object o, Errors errors) {

        String errorCode = "field.required";
        String errorMessage = "To pole jest wymagane";

        ValidationUtils.rejectIfEmpty(errors, "procedura", errorCode, errorMessage);
        ValidationUtils.rejectIfEmpty(errors, "typ", errorCode, errorMessage);

        Dzialanie dzialanie = (Dzialanie) o;
        boolean brakEtapuDzialania = dzialanie.getEtap() == null;
        boolean brakDatyDzialania = dzialanie.getEtap() != null && dzialanie.getEtap().getData() == null;
        // An etap with a null status and uwaga "" counts as unchanged.
        boolean brakZmianNaEtapie = dzialanie.getEtap() != null && dzialanie.getEtap().getStatus() == null && StringUtils.isEmpty(dzialanie.getEtap().getUwaga());

        if (brakEtapuDzialania || brakDatyDzialania || brakZmianNaEtapie) {
            // Whichever of the three conditions holds, only this one error is added, with an empty
            // code and this default message.
            errors.reject("", "Aby ustalić przebieg działania należy uzupełnić datę czynności");
        }

    }

}
