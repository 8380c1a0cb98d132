/*
 * Checks a report filter so that an age range is never used without the date on which age is
 * measured; the check runs separately for the person using violence and the person suffering it,
 * so both errors can be reported at once.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.walidatory;

import org.springframework.stereotype.Service;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.FiltrDoRaportuProcedur;

@Service
public class RaportProcedurValidator implements Validator {

    @Override
    public boolean supports(Class<?> type) {
        // Exact class match, so subclasses of the filter are not supported.
        return FiltrDoRaportuProcedur.class.equals(type);
    }

    @Override
    public void validate(Object target, Errors errors) {
        // A target of any other type would throw ClassCastException here.
        FiltrDoRaportuProcedur filtr = (FiltrDoRaportuProcedur) target;

        // Either bound alone, such as only a minimum age, makes the date required.
        if(filtr.getOsobaPodejrzanaWiekOd() != null ||
                filtr.getOsobaPodejrzanaWiekDo() != null) {
            if(filtr.getOsobaPodejrzanaWiekBadanyNaDzien() == null) {
                errors.rejectValue("osobaPodejrzanaWiekBadanyNaDzien", "pole_wymagane", "Nie wybrano daty, według której badany jest wiek osoby stosującej przemoc");
            }
        }
        if(filtr.getOsobaPokrzywdzonaWiekOd() != null ||
                filtr.getOsobaPokrzywdzonaWiekDo() != null) {
            if(filtr.getOsobaPokrzywdzonaWiekBadanyNaDzien() == null) {
                errors.rejectValue("osobaPokrzywdzonaWiekBadanyNaDzien", "pole_wymagane", "Nie wybrano daty, według której badany jest wiek osoby doznającej przemocy");
            }
        }
    }
}
