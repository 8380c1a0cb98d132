/*
 * Answers an AJAX GET with the type of the institution whose id is given, as plain text in the
 * response body rather than a view name.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.instytucja.Instytucja;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.InstytucjaService;

@Controller
@RequestMapping("/karty/ajax")
public class KartyAjax {

    @Autowired private InstytucjaService instytucjaService;

    /**
     * Returns the institution type's toString. A null id, an id the service does not resolve to an
     * institution, or an institution with no type all yield null, which leaves the response body
     * empty.
     */
    @GetMapping("/ustaw_typ_instytucji")
    public @ResponseBody String ustawTypInstytucji(@RequestParam("id") Long id) {
        if (id == null) {
            return null;
        }
        return Optional.ofNullable(instytucjaService.instytucja(id))
                .map(Instytucja::getTyp)
                .map(Enum::toString)
                .orElse(null);
    }
}
