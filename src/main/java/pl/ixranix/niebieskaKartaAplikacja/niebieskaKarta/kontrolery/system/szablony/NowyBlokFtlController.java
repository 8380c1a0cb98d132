/*
 * Shows the form for a new FTL block of a print template and saves what the form sends back. The
 * GET request with widok=nowy builds an unsaved BlokFtl for the given SzablonWydruku and numbers
 * it after the template's existing blocks. It also adds the blocks that BlokiFtlXmlService returns
 * for the template's category. The POST request stores the bound block and redirects to its
 * template with a success flash message.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.system.szablony;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.FlashAttribute;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.BlokFtlDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.szablony.BlokFtl;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.szablony.SzablonWydruku;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.BlokiFtlXmlService;

@Controller
@RequestMapping("/szablonyWydruku/blokiFtl")
public class NowyBlokFtlController {    
    @Autowired
    private BlokiFtlXmlService blokiFtlXmlService;
    
    @Autowired
    private BlokFtlDAO blokFtlDAO;

    @GetMapping(params = {"widok=nowy"})
    public String nowe(@RequestParam("szablonWydruku") final SzablonWydruku szablonWydruku, Model model) {
        BlokFtl blokFtl = new BlokFtl();
        blokFtl.setSzablonWydruku(szablonWydruku);
        // Takes one more than the highest existing number, so existing numbers 1, 4 and 2 give 5,
        // and a template with no blocks gives 0 + 1 = 1.
        int nastepnyNumer = szablonWydruku.getBlokiFtl().stream().mapToInt(BlokFtl::getNumer).max().orElse(0) + 1;
        blokFtl.setNumer(nastepnyNumer);
        model.addAttribute("blokFtl", blokFtl);
        
        model.addAttribute("blokiZmiennychWydruku", blokiFtlXmlService.getBlokiFtl(szablonWydruku.getKategoria()));
        
        return "system/szablonyWydruku/blokiFtl/blokFtl";
    }

    @PostMapping
    public String zapisz(@ModelAttribute("blokFtl") final BlokFtl blokFtl, RedirectAttributes redirectAttributes) {
        blokFtlDAO.zapisz(blokFtl);
        redirectAttributes.addFlashAttribute(FlashAttribute.Sukces.getValue(), "Obiekt poprawnie zapisany");
        // The redirect target relies on the bound block already carrying its template.
        return "redirect:/spring/szablonyWydruku/" + blokFtl.getSzablonWydruku().getId();
    }    

}
