/*
 * Handles creating a new action: GET /dzialania/nowe renders an empty form, and a POST to
 * /dzialania validates and saves it. Both handlers fill the model with the same data for the form
 * view: procedures, current employees, templates of category DZIALANIE, and the meeting and person
 * when given. On a failed validation, the POST rebuilds that model and shows the form again with
 * the global errors. On success it saves a new Dzialanie, sets its reminder, logs a creation event
 * and redirects to the action list, keeping the person and meeting ids.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.dzialania;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumbs;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.Message;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.DzialanieDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.SzablonWydrukuDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers.DzialanieDtoMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers.ProceduraDtoMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.ProceduraDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie.Dzialanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie.DzialanieDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie.DzialanieEtap;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.Spotkanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.KategoriaSzablonu;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNotNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.SpotkanieNotNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.DzialanieService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.PracownikService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.procedury.ProceduraDTOService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.walidatory.DzialanieDTOValidator;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.walidatory.ErrorsPrinter;

@Controller
@RequestMapping("/dzialania")
public class NoweDzialanieController {

   @Autowired
   private ZdarzenieService zdarzenieService;
   @Autowired
   private ProceduraDTOService proceduraDTOService;
   @Autowired
   private SzablonWydrukuDAO szablonWydrukuDAO;
   @Autowired
   private DzialanieDAO dzialanieDAO;

   @Autowired
   private PracownikService pracownikService;

   @Autowired
   private DzialanieDtoMapper dzialanieMapper;
   @Autowired
   private DzialanieService dzialanieService;

   @Autowired
   private DzialanieDTOValidator dzialanieDTOValidator;

   @Autowired
   private ProceduraDtoMapper proceduraMapper;

   /**
    * Entries with visibleIf appear only when that predicate holds, so the person and meeting
    * levels of the trail drop out when those values are missing. Each entry's dynamic value names
    * the placeholders in its url.
    */
   @Breadcrumbs({
           @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
           @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
           @Breadcrumb(name = "LISTA SPOTKAŃ", url = "/spotkania?osoba={osoba}", dynamic = "osoba", visibleIf = SpotkanieNotNull.class),
           @Breadcrumb(name = "PANEL SPOTKANIA", url = "/spotkania/{spotkanie}/panel?osoba={osoba}", dynamic = "osoba, spotkanie", visibleIf = SpotkanieNotNull.class),
           @Breadcrumb(name = "PLAN_POMOCY", url = "/dzialania/lista?osoba={osoba}&spotkanie={spotkanie}", dynamic = "osoba, spotkanie"),
           @Breadcrumb(name = "DZIALANIE")})
   @GetMapping("/nowe")
   public String Nowe(@RequestParam(value = "spotkanie", required = false) Spotkanie spotkanie,
                      @RequestParam(value = "osoba", required = false) Osoba osoba, Model model) {
      // The DTO is new and empty, so the form opens with no values filled in.
      DzialanieDTO dzialanieDTO = new DzialanieDTO();
      List<ProceduraDTO> procedury = new ArrayList<>();

      // The meeting takes precedence: if both parameters are given, only the meeting's procedures
      // are listed. If neither is given, the list stays empty and the form still renders.
      if (spotkanie != null) {
         procedury.addAll(proceduraDTOService.procedurySpotkania(spotkanie));
      } else if (osoba != null) {
         procedury.addAll(proceduraDTOService.proceduryOsoby(osoba));
      }
      model.addAttribute("procedury", procedury);
      model.addAttribute("dzialanieDTO", dzialanieDTO);
      model.addAttribute("pracownicy", pracownikService.dajListeAktualnychPracownikow());
      model.addAttribute("szablonyWydruku", szablonWydrukuDAO.znajdzPoKategorii(KategoriaSzablonu.DZIALANIE));

      // The meeting and person are added only when the request supplied them, so the view can tell
      // a missing value from a present one.
      if (spotkanie != null) {
         model.addAttribute("spotkanie", spotkanie);
      }

      if (osoba != null) {
         model.addAttribute("osoba", osoba);
      }

      return "dzialania/dzialanie";
   }



   @Breadcrumbs({
           @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
           @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
           @Breadcrumb(name = "LISTA SPOTKAŃ", url = "/spotkania?osoba={osoba}", dynamic = "osoba", visibleIf = SpotkanieNotNull.class),
           @Breadcrumb(name = "PANEL SPOTKANIA", url = "/spotkania/{spotkanie}/panel?osoba={osoba}", dynamic = "osoba, spotkanie", visibleIf = SpotkanieNotNull.class),
           @Breadcrumb(name = "PLAN_POMOCY", url = "/dzialania/lista?osoba={osoba}&spotkanie={spotkanie}", dynamic = "osoba, spotkanie"),
           @Breadcrumb(name = "DZIALANIE")})
   @PostMapping
   public String zapis(@ModelAttribute("dzialanieDTO") DzialanieDTO dzialanieDTO, BindingResult bindingResult,
                       @RequestParam(value = "osoba", required = false) Osoba osoba,
                       @RequestParam(value = "spotkanie", required = false) Spotkanie spotkanie, Model model,
                       RedirectAttributes redirectAttributes, HttpServletRequest request) {
      // The entity is built before validation and gets the meeting up front. If validation fails
      // it is simply dropped without being saved.
      Dzialanie dzialanie = new Dzialanie();
      if (spotkanie != null) {
         dzialanie.setSpotkanie(spotkanie);
      }

      // The validator records its findings in bindingResult. Only the global errors are turned
      // into the ERROR message further down.
      dzialanieDTOValidator.validate(dzialanieDTO, bindingResult);
      if (bindingResult.hasErrors()) {
         // The model is rebuilt the same way as in Nowe, because re-rendering the form view needs
         // the procedures, employees and templates again. Without this, the form would come back
         // with empty choice lists.
         List<ProceduraDTO> procedury = new ArrayList<>();
         if (spotkanie != null) {
            procedury.addAll(proceduraDTOService.procedurySpotkania(spotkanie));
         } else if (osoba != null) {
            procedury.addAll(proceduraDTOService.proceduryOsoby(osoba));
         }

         model.addAttribute("procedury", procedury);
         model.addAttribute("szablonyWydruku", szablonWydrukuDAO.znajdzPoKategorii(KategoriaSzablonu.DZIALANIE));
         model.addAttribute("pracownicy", pracownikService.dajListeAktualnychPracownikow());

         if (spotkanie != null) {
            model.addAttribute("spotkanie", spotkanie);
         }

         if (osoba != null) {
            model.addAttribute("osoba", osoba);
         }
         // Field-level errors stay in bindingResult for the view. Only the global ones are printed
         // into the message.
         model.addAttribute(Message.ERROR.type(), ErrorsPrinter.print(bindingResult.getGlobalErrors()));
         return "dzialania/dzialanie";
      }

      // The merge copies the DTO onto the entity that already carries the meeting. Saving comes
      // before the reminder step and the event log, both of which work from this entity.
      dzialanieMapper.mergeToDzialanie(dzialanie, dzialanieDTO);
      dzialanieDAO.zapisz(dzialanie);

      // The reminder stage is derived from both the saved entity and the submitted DTO. It is then
      // applied together with the current request.
      DzialanieEtap dzialanieEtap = dzialanieService.dzialanieEtapDoZapisuMonitu(dzialanie, dzialanieDTO);
      dzialanieService.ustalMonit(dzialanieEtap, request);

      // The event text depends on the merge having set a procedure and a type. For example, a type
      // labelled "Wizyta" in procedure number 12/2 gives "opis: Wizyta procedura: 12/2".
      ProceduraDTO proceduraDTO = proceduraMapper.toProceduraDTO(dzialanie.getProcedura());
      zdarzenieService.zapisz(Zdarzenie.Obiekt.DZIALANIE, Zdarzenie.Operacja.UTWORZENIE,
              String.format("opis: %s", dzialanie.getTyp().getLabel() + " procedura: " + proceduraDTO.getNumer()));

      // The ids travel as query parameters of the redirect, so the list page gets the same person
      // and meeting. A parameter that is absent is left out of the redirect.
      if (osoba != null) {
         redirectAttributes.addAttribute("osoba", osoba.getId());
      }
      if (spotkanie != null) {
         redirectAttributes.addAttribute("spotkanie", spotkanie.getId());
      }
      // A flash attribute is used so the success message survives the redirect and is shown once
      // on the list page.
      redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Działanie poprawnie zapisane");
      return "redirect:/spring/dzialania/lista";
   }
}
