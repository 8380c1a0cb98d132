/*
 * Lists, downloads, deletes and uploads files attached to a correspondence record whose id is in
 * the URL. Download and delete first check that the attachment, resolved from its own path id, is
 * in that record's attachment collection. Upload hashes the file, refuses content the record
 * already has, stores the file through ZalacznikService, builds an attachment entity from the
 * stored file and hash, and saves the record with it. Outcomes reach the user as flash messages on
 * a redirect back to the attachment list with idOsoby, or as model messages when the list view is
 * rendered directly.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.korespondencja;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.Resource;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumbs;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.Message;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.KorespondencjaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.korespondencja.Korespondencja;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypZalacznika;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zalacznik.Zalacznik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNotNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZalacznikService;

@Controller
@RequestMapping(value = "/korespondencja/{id}/zalacznik")
public class KorespondencjaZalacznikController {

    /**
     * Persists the record after its attachment collection changes.
     */
    @Autowired private KorespondencjaDAO                 korespondencjaDAO;
    @Autowired private ZalacznikService                  zalacznikService;

    @Breadcrumbs(value = {
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{idOsoby}/panel", dynamic = "idOsoby", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA KORESPONDENCJI", url = "/korespondencje?osoba={idOsoby}", dynamic = "idOsoby", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "KORESPONDENCJA ZAŁĄCZNIKI")
    })
    @GetMapping
    public String lista(@PathVariable(value = "id") Korespondencja korespondenjca, @RequestParam(name = "idOsoby") Long idOsoby,  Model model) {
        model.addAttribute("korespondencja", korespondenjca);
        // idOsoby goes to the view so its links can carry it back on later requests.
        model.addAttribute("idOsoby", idOsoby);
        return "korespondencja/korespondencja_zalaczniki";
    }

    @GetMapping("/pobierz/{idZalacznika}")
    public ResponseEntity<Resource> pobierzZalacznik(@PathVariable(value = "id") Korespondencja korespondenjca,
            @PathVariable(value = "idZalacznika") Zalacznik zalacznik,
            RedirectAttributes redirectAttributes,
            HttpServletRequest request) {
        try {
            // Any of three cases gives a 404: the id resolved to no attachment, the attachment has
            // no stored path, or it belongs to a different record.
            if (zalacznik == null || zalacznik.getSciezka() == null || !korespondenjca.getZalaczniki().contains(zalacznik)) {
                redirectAttributes.addFlashAttribute(Message.ERROR.type(), "Załącznik nie został odnaleziony.");
                return ResponseEntity.notFound().build();
            }
            // ZalacznikService builds the whole download response from the stored path; this
            // method only chooses how failures are reported.
            ResponseEntity<Resource> responseEntity = zalacznikService.pobierzZalacznik(zalacznik.getSciezka());
            return responseEntity;
        } catch (FileNotFoundException e) {
            redirectAttributes.addFlashAttribute(Message.ERROR.type(), "Plik nie został odnaleziony w domyślnej lokalizacji na serwerze. ");
            return przekierowanie(korespondenjca, request);
        } catch (IOException e) {
            redirectAttributes.addFlashAttribute(Message.ERROR.type(), "Wystąpił błąd podczas pobierania załącznika.");
            return przekierowanie(korespondenjca, request);
        }
    }

    /**
     * Builds a 302 by hand because the download method returns a ResponseEntity, not a view name.
     * For example, context path "/app", record 5 and idOsoby=7 give the Location
     * "/app/spring/korespondencja/5/zalacznik?idOsoby=7". If the request has no idOsoby,
     * getParameter returns null and the text "null" ends up in the URL.
     */
    private static ResponseEntity<Resource> przekierowanie(Korespondencja korespondenjca, HttpServletRequest request) {
        return ResponseEntity.status(HttpStatus.FOUND)
                .header("Location", request.getContextPath() + "/spring/korespondencja/" + korespondenjca.getId() + "/zalacznik?idOsoby=" + request.getParameter("idOsoby"))
                .build();
    }

    @GetMapping(value = "/usun/{idZalacznika}")
    public String usunZalacznik(@PathVariable(value = "idZalacznika") Zalacznik zalacznik,
            @PathVariable(value = "id") Korespondencja korespondenjca,
            @RequestParam(value = "idOsoby") Long idOsoby,
            RedirectAttributes redirectAttributes) {

        // The same membership check as for download, so an attachment id from another record
        // cannot be removed through this record.
        if (zalacznik == null || !korespondenjca.getZalaczniki().contains(zalacznik)) {
            redirectAttributes.addFlashAttribute(Message.ERROR.type(), "Załącznik nie został odnaleziony.");
            return "redirect:/spring/korespondencja/" + korespondenjca.getId() + "/zalacznik?idOsoby=" + idOsoby;
        }

        try {
            // The stored file is deleted before the attachment leaves the collection, so a failed
            // file deletion can stop the database change.
            zalacznikService.usunZalacznik(zalacznik.getSciezka());
            korespondenjca.getZalaczniki().remove(zalacznik);
            korespondencjaDAO.aktualizuj(korespondenjca);
        } catch (IllegalArgumentException e) {
            // On IllegalArgumentException the attachment is still removed from the record and
            // saved, and the exception text is shown as the error.
            korespondenjca.getZalaczniki().remove(zalacznik);
            korespondencjaDAO.aktualizuj(korespondenjca);
            redirectAttributes.addFlashAttribute(Message.ERROR.type(), e.getMessage());
            return "redirect:/spring/korespondencja/" + korespondenjca.getId() + "/zalacznik?idOsoby=" + idOsoby;
        } catch (IllegalStateException e) {
            // On IllegalStateException the record stays unchanged and only the message is shown.
            redirectAttributes.addFlashAttribute(Message.ERROR.type(), e.getMessage());
            return "redirect:/spring/korespondencja/" + korespondenjca.getId() + "/zalacznik?idOsoby=" + idOsoby;
        }

        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Poprawnie usunięto załącznik");
        return "redirect:/spring/korespondencja/" + korespondenjca.getId() + "/zalacznik?idOsoby=" + idOsoby;
    }

    @PostMapping()
    public String dodajZalacznik(@PathVariable("id") Korespondencja korespondencja,
            @RequestParam(value = "plik", required = true) MultipartFile plik,
            @RequestParam("idOsoby") Long idOsoby,
            Model model,
            RedirectAttributes redirectAttributes) throws Exception {


        // Covers both no file part and a chosen file with no content; the list view is rendered
        // directly with an error, without a redirect.
        boolean nieWskazanooPlikuDoImportu = (plik == null) || plik.isEmpty();
        if (nieWskazanooPlikuDoImportu) {
            model.addAttribute("korespondencja", korespondencja);
            model.addAttribute("idOsoby", idOsoby);
            model.addAttribute(Message.ERROR.type(), "Nie wskazano pliku do importu");
            return "korespondencja/korespondencja_zalaczniki";
        }
        // The hash computed here is checked for duplicates and also stored on the new attachment,
        // so both use the same value.
        String hash = zalacznikService.hashPliku(plik);
        // Duplicates are detected only by hash equality, and only within this record, so the same
        // content may still be attached to other records.
        boolean jestPlikOTakiejZawartosci = korespondencja.getZalaczniki().stream().anyMatch(z -> z.getHash().contentEquals(hash));
        if (jestPlikOTakiejZawartosci) {
            model.addAttribute("korespondencja", korespondencja);
            model.addAttribute("idOsoby", idOsoby);
            model.addAttribute(Message.ERROR.type(), "Załączany plik jest już dodany do korespondencji!");
            return "korespondencja/korespondencja_zalaczniki";
        }

        // The file is written to storage before the attachment entity exists; the entity then
        // refers to that stored file.
        File zapisanyPlik = zalacznikService.zapisPliku(plik, TypZalacznika.KORESPONDENCJA, korespondencja.getId());
        Zalacznik zalacznik = zalacznikService.utworzZalacznik(zapisanyPlik, hash, TypZalacznika.KORESPONDENCJA, korespondencja.getId());
        korespondencja.getZalaczniki().add(zalacznik);

        // The new attachment is saved by saving the whole record, not on its own.
        korespondencjaDAO.zapisz(korespondencja);
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Załącznik poprawnie zapisany!");
        return "redirect:/spring/korespondencja/" + korespondencja.getId() + "/zalacznik?idOsoby=" + idOsoby;
    }

}
