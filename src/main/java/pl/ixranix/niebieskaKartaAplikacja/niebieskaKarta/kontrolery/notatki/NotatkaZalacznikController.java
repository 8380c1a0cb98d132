/*
 * Manages the files attached to a note: lists them, streams one for download, deletes one and
 * uploads a new one. ZalacznikService handles the files on disk and the Zalacznik records, while
 * the note's attachment collection is changed here and persisted through NotatkaDAO. Download and
 * delete first check that the requested attachment is in the note's collection, so an attachment
 * id from another note is refused. Outcomes are reported as flash messages, mostly on a redirect
 * back to the note's attachment page.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.notatki;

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
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.NotatkaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.notatka.Notatka;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypZalacznika;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zalacznik.Zalacznik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZalacznikService;

@Controller
@RequestMapping("/notatki/{id}/zalacznik")
public class NotatkaZalacznikController {

	@Autowired
	private NotatkaDAO notatkaDAO;

	@Autowired
	private ZalacznikService zalacznikService;

	@Breadcrumbs({
		@Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic="initForm"),
		@Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{id}/panel", dynamic = "id"),
		@Breadcrumb(name = "LISTA NOTATEK", url = "/notatki/lista?osoba={id}", dynamic = "id"),
		@Breadcrumb(name = "MONIT DOTYCZĄCY NOTATKI")
 })
	@GetMapping
	public String lista(@PathVariable("id") Notatka notatka, Model model) {
		model.addAttribute("notatka", notatka);
		return "notatki/notatka_zalaczniki";
	}

	@GetMapping("/pobierz/{idZalacznika}")
	public ResponseEntity<Resource> pobierzZalacznik(@PathVariable("id") Notatka notatka, @PathVariable("idZalacznika") Zalacznik zalacznik, RedirectAttributes redirectAttributes, HttpServletRequest request) {
		try {
			// Answers 404 when the id matched no attachment, when the attachment has no stored
			// path, or when it belongs to a different note. Checking null first keeps the other
			// tests from dereferencing it.
			if(zalacznik == null || zalacznik.getSciezka() == null || !notatka.getZalaczniki().contains(zalacznik)) {
				redirectAttributes.addFlashAttribute(Message.ERROR.type(), "Załącznik nie został odnaleziony.");
				return ResponseEntity.notFound().build();
			}
			// The service turns the stored path into the response, which is returned as is.
			final ResponseEntity<Resource> responseEntity = zalacznikService.pobierzZalacznik(zalacznik.getSciezka());
			return responseEntity;
		} catch (FileNotFoundException e) {
			redirectAttributes.addFlashAttribute(Message.ERROR.type(), "Plik nie został odnaleziony w domyślnej lokalizacji na serwerze. ");
			return przekierowanie(notatka, request);
		} catch (IOException e) {
			redirectAttributes.addFlashAttribute(Message.ERROR.type(), "Wystąpił błąd podczas pobierania załącznika.");
			return przekierowanie(notatka, request);
		}
	}

	/**
	 * The return type is ResponseEntity, so a redirect: view name cannot be used. This builds a
	 * 302 by hand and must prepend the context path itself; for example, context /app and note 7
	 * give /app/spring/notatki/7/zalacznik.
	 */
	private static ResponseEntity<Resource> przekierowanie(Notatka notatka, HttpServletRequest request) {
		return ResponseEntity.status(HttpStatus.FOUND).header("Location", new String[] { request.getContextPath() + "/spring/notatki/" + notatka.getId() + "/zalacznik" }).build();
	}

	@GetMapping("/usun/{idZalacznika}")
	public String usunZalacznik(@PathVariable("idZalacznika") Zalacznik zalacznik, @PathVariable("id") Notatka notatka, RedirectAttributes redirectAttributes) {
		// The membership check keeps one note's page from deleting another note's attachment.
		if(zalacznik == null || !notatka.getZalaczniki().contains(zalacznik)) {
			redirectAttributes.addFlashAttribute(Message.ERROR.type(), "Załącznik nie został odnaleziony.");
			return "redirect:/spring/notatki/" + notatka.getId() + "/zalacznik";
		}
		// The file is deleted before the collection changes, so if the service throws
		// IllegalStateException the record stays on the note.
		try {
			zalacznikService.usunZalacznik(zalacznik.getSciezka());
			notatka.getZalaczniki().remove(zalacznik);
			notatkaDAO.aktualizuj(notatka);
		} catch (IllegalArgumentException e) {
			notatka.getZalaczniki().remove(zalacznik);
			notatkaDAO.aktualizuj(notatka);
			redirectAttributes.addFlashAttribute(Message.ERROR.type(), e.getMessage());
			return "redirect:/spring/notatki/" + notatka.getId() + "/zalacznik";
		} catch (IllegalStateException e) {
			redirectAttributes.addFlashAttribute(Message.ERROR.type(), e.getMessage());
			return "redirect:/spring/notatki/" + notatka.getId() + "/zalacznik";
		}
		redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Poprawnie usunięto załącznik");
		return "redirect:/spring/notatki/" + notatka.getId() + "/zalacznik";
	}

	@Breadcrumbs({
		@Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm"),
		@Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{id}/panel", dynamic = "id"),
		@Breadcrumb(name = "LISTA NOTATEK", url = "/notatki/lista?osoba={id}", dynamic = "id"),
		@Breadcrumb(name = "MONIT DOTYCZĄCY NOTATKI")
	})
	@PostMapping
	public String dodajZalacznik(@RequestParam("plik") MultipartFile plik, @PathVariable("id") Notatka notatka, Model model, RedirectAttributes redirectAttributes) throws Exception {
		// A missing or zero-byte upload re-renders the page directly instead of redirecting, so
		// the note must be put into the model by hand.
		final boolean nieWskazanooPlikuDoImportu = plik == null || plik.isEmpty();
		if(nieWskazanooPlikuDoImportu) {
			model.addAttribute("notatka", notatka);
			model.addAttribute(Message.ERROR.type(), "Nie wskazano pliku do importu");
			return "notatki/notatka_zalaczniki";
		}
		// dodawanie nowego załącznika:
		final String hash = zalacznikService.hashPliku(plik);
		// tylko jedno wystąpienie NOWEGO pliku w notatce:
		final boolean jestPlikOTakiejZawartosci = notatka.getZalaczniki().stream().anyMatch(z -> z.getHash().contentEquals(hash));
		// Duplicates are found by content hash, not by file name. Uploading the same bytes under a
		// new name is refused before anything is written to disk.
		if(jestPlikOTakiejZawartosci) {
			model.addAttribute("notatka", notatka);
			model.addAttribute(Message.ERROR.type(), "Załączany plik jest już dodany do notatki!");
			return "notatki/notatka_zalaczniki";
		}

		// The file is written first, and its record is built from the returned File and the hash
		// computed above. The note is saved afterwards with the new attachment in its collection.
		final File zapisanyPlik = zalacznikService.zapisPliku(plik, TypZalacznika.NOTATKA, notatka.getId());
		final Zalacznik zalacznik = zalacznikService.utworzZalacznik(zapisanyPlik, hash, TypZalacznika.NOTATKA, notatka.getId());
		notatka.getZalaczniki().add(zalacznik);
		notatkaDAO.zapisz(notatka);

		redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Załącznik poprawnie zapisany!");
		return "redirect:/spring/notatki/" + notatka.getId() + "/zalacznik";
	}

}
