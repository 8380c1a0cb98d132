package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.sprawozdania;

import org.springframework.stereotype.Service;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.Message;

@Service
public class KryteriaSprawozdaniaValidator {

    /**
     * Adds a flash error naming each missing field. Returns the redirect to the new-report form when rok
     * or kwartal is null, and returns null when both are present so the caller carries on.
     */
    public String waliduj(KryteriaSprawozdania kryteriaSprawozdania, RedirectAttributes redirectAttributes) {
        if (kryteriaSprawozdania.getRok() == null) {
            redirectAttributes.addFlashAttribute(Message.ERROR.type(), "Pole 'Rok' jest wymagane");
        }
        if (kryteriaSprawozdania.getKwartal() == null) {
            String komunikat = "Pole 'Kwartał lub pełny rok' jest wymagane";
            if (kryteriaSprawozdania.getRok() == null) {
                komunikat = "Pole 'Rok' jest wymagane. " + komunikat;
            }
            redirectAttributes.addFlashAttribute(Message.ERROR.type(), komunikat);
        }

        if (kryteriaSprawozdania.getRok() == null || kryteriaSprawozdania.getKwartal() == null) {
            return "redirect:/spring/sprawozdanie/nowe";
        }
        return null;
    }
}
