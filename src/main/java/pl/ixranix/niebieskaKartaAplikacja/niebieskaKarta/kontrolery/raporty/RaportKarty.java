/*
 * Serves the card report page: every card from KartaDAO is put in the model and the raporty/karty
 * view renders it.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.raporty;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.KartaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;

@Controller
@RequestMapping({"/raporty/karty"})
public class RaportKarty {
    
    @Autowired
    private KartaDAO kartaDAO;
    
    // Spring calls this before each handler of the controller, so the list is loaded anew on every
    // request to /raporty/karty.
    @ModelAttribute("karty")
    public List<Karta> karty() {
        return kartaDAO.znajdzWszystko();
    }
    
    @GetMapping
    public String lista() {
        return "raporty/karty";
    }
    
}
