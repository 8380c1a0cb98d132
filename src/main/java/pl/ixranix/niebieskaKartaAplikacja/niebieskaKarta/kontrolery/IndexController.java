package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.MonitViewService;

/**
 * The home page that login, the team choice and the reminder forms lead to; with
 * monityWlaczone=true it shows the reminders current today.
 */
@Controller
@RequestMapping("/index")
public class IndexController {

    @Autowired
    private MonitViewService monitViewService;

    @GetMapping
    public String index(@RequestParam(value = "monityWlaczone", defaultValue = "false") boolean monityWlaczone, Model model) {
        if (monityWlaczone) {
            model.addAttribute("monity", monitViewService.uzupelnijAktualneMonity());
        }
        return "index";
    }
}
