/*
 * Spring MVC controller whose POST handlers take the bound Karta form object and copy its linked
 * people into the Karta A document. Victims go to section 1, witnesses to section 8 and family
 * members to section 17. Each handler then re-renders the card view chosen by the card's type, so
 * the form shows the copied data. Person data comes from a snapshot taken at today's date. When a
 * list of linked people is non-empty, the matching section's list is cleared and rebuilt. A
 * separate GET endpoint returns an institution's type as the raw response body.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty;

import com.google.common.collect.Maps;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.instytucja.Instytucja;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.Powiazanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Telefon;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.InstytucjaService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.snapshot.osoba.OsobaSnapshot;
import pl.ixranix.niebieska_karta.typydanych.v1.Adres;
import pl.ixranix.niebieska_karta.typydanych.v1.Wojewuf3dztwo;
import pl.ixranix.niebieska_karta.v20150120.OsobaKarta;
import pl.ixranix.niebieska_karta.v20150120.a.OsobaWRodzinie;
import pl.ixranix.niebieska_karta.v20150120.a.Sekcja1;
import pl.ixranix.niebieska_karta.v20150120.a.Sekcja17;
import pl.ixranix.niebieska_karta.v20150120.a.Sekcja8;

@Controller
@RequestMapping("/kartaAjax")
public class KartaAjax {

  @Autowired
  private InstytucjaService instytucjaService;

  /**
   * Runs for every handler in this controller and adds pairs of (enum constant name, enum value)
   * for each voivodeship to the model.
   */
  @ModelAttribute("wojewodztwa")
  public Collection<Map.Entry<String, String>> wojewodztwa() {
    return EnumSet.allOf(Wojewuf3dztwo.class).stream().map(w -> Maps.immutableEntry(w.name(), w.value())).collect(Collectors.toList());
  }

  @PostMapping("/daneOfiarPrzemocy")
  public String wypelnijDaneOfiarPrzemocy(@ModelAttribute("karta") Karta karta) {
    // With no victims, section 1 keeps its existing entries; it is cleared and rebuilt only when
    // at least one victim is linked.
    if (!karta.getOfiaryPrzemocy().isEmpty()) {
      Sekcja1 sekcja1 = karta.getKarty20150120().getKartaA().getSekcja1();
      // Clearing first makes repeated posts replace the other-victims list instead of appending
      // duplicates.
      sekcja1.getOsobyPokrzywdzoneInne().clear();
      for (Powiazanie p : karta.getOfiaryPrzemocy()) {
        // The snapshot is taken at today's date, so the first name and surname copied are the ones
        // valid now.
        OsobaSnapshot _os = OsobaSnapshot.of(p.getOsobaPowiazana()).at(LocalDate.now());
        OsobaWRodzinie _owr = new OsobaWRodzinie();
        _owr.setImię(_os.getPersonalia().getImie1());
        _owr.setNazwisko(_os.getPersonalia().getNazwisko());
        // The relation is optional; when it is null, the kinship field of the entry stays unset.
        if (p.getRelacja() != null) {
          _owr.setStosunekPokrewieństwa(p.getRelacja().getLabel());
        }
        sekcja1.getOsobyPokrzywdzoneInne().add(_owr);
      }
      karta.getKarty20150120().getKartaA().setSekcja1(sekcja1);
    }
    return linkReturn(karta);
  }

  /**
   * The view name is built from the card type; for example, type A gives "karty/v20150120/kartaA".
   */
  private String linkReturn(@ModelAttribute("karta") Karta karta) {
    return "karty/v20150120/karta" + karta.getTyp();
  }

  @PostMapping("/daneSwiadkow")
  public String wypelnijDaneSwiadkow(@ModelAttribute("karta") Karta karta) {
    String linkReturn = linkReturn(karta);
    // With no witnesses, section 8 is left untouched and the form is simply re-rendered.
    if (karta.getSwiadkowie().isEmpty()) {
      return linkReturn;
    }
    Sekcja8 sekcja8 = karta.getKarty20150120().getKartaA().getSekcja8();
    sekcja8.getŚwiadkowie().clear();
    int swiadkowieIndex = 0;
    for (Powiazanie p : karta.getSwiadkowie()) {
      // The check runs before each add, so only indexes 0, 1 and 2 pass: at most three witnesses
      // are written, in iteration order, and the rest are skipped.
      if (swiadkowieIndex > 2) {
        break;
      }
      OsobaSnapshot _os = OsobaSnapshot.of(p.getOsobaPowiazana()).at(LocalDate.now());
      OsobaKarta _okr = new OsobaKarta();
      _okr.setImię(_os.getPersonalia().getImie1());
      _okr.setNazwisko(_os.getPersonalia().getNazwisko());
      // The address is built only when a residence address exists. Phone numbers are set inside
      // ustawAdres, so a witness without a residence address also gets no phone.
      if (_os.getAdresy().getZamieszkania() != null) {
        Adres adresSwiadka = ustawAdres(_os);
        _okr.setMiejsceZamieszkania(adresSwiadka);
      }
      sekcja8.getŚwiadkowie().add(_okr);
      swiadkowieIndex++;
    }
    karta.getKarty20150120().getKartaA().setSekcja8(sekcja8);
    return linkReturn;
  }

  /**
   * Maps the person's residence address onto the document's Adres type. The voivodeship is found
   * by comparing each enum's value() with the domain voivodeship label, and it stays null when
   * nothing matches. All the person's phone numbers are joined with commas: numbers 123 and 456
   * give "123,456", and an empty list gives an empty string.
   */
  private Adres ustawAdres(OsobaSnapshot _os) {
    pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Adres adresZamieszkania = _os.getAdresy().getZamieszkania();
    Adres adresSwiadka = new Adres();
    if (adresZamieszkania.getWojewodztwo() != null) {
      adresSwiadka.setWojewództwo(
        Arrays.stream(Wojewuf3dztwo.values())
          .filter(v -> Objects.equals(v.value(), adresZamieszkania.getWojewodztwo().getLabel()))
          .findFirst().orElse(null));
    }
    adresSwiadka.setKodPocztowy(adresZamieszkania.getKodPocztowy());
    adresSwiadka.setMiejscowość(adresZamieszkania.getMiejscowosc());
    adresSwiadka.setUlica(adresZamieszkania.getUlica());
    adresSwiadka.setNrDomu(adresZamieszkania.getNrDomu());
    adresSwiadka.setNrMieszkania(adresZamieszkania.getNrLokalu());
    String telefony = _os.getTelefony().stream().map(Telefon::getNumer).collect(Collectors.joining(","));
    adresSwiadka.setTelefon(telefony);
    return adresSwiadka;
  }

  @PostMapping("/daneCzlonkowRodziny")
  public String wypelnijDaneCzlonkowRodziny(@ModelAttribute("karta") Karta karta) {
    String linkReturn = linkReturn(karta);
    // With no family members, section 17 is left untouched.
    if (karta.getCzlonkowieRodziny().isEmpty()) {
      return linkReturn;
    }
    Sekcja17 sekcja17 = karta.getKarty20150120().getKartaA().getSekcja17();
    sekcja17.getRodzina().clear();
    int czlonekRodzinyIndex = 0;
    for (Powiazanie p : karta.getCzlonkowieRodziny()) {
      // Indexes 0 to 9 pass, so at most ten family members are written.
      if (czlonekRodzinyIndex > 9) {
        break;
      }
      OsobaSnapshot _os = OsobaSnapshot.of(p.getOsobaPowiazana()).at(LocalDate.now());
      OsobaWRodzinie _owr = new OsobaWRodzinie();
      _owr.setImię(_os.getPersonalia().getImie1());
      _owr.setNazwisko(_os.getPersonalia().getNazwisko());
      // Age is set only when a birth date is known; otherwise the field stays unset.
      if (_os.getUrodziny() != null && _os.getUrodziny().getData() != null) {
        _owr.setWiek(_os.getUrodziny().getWiek().intValue());
      }
      if (p.getRelacja() != null) {
        _owr.setStosunekPokrewieństwa(p.getRelacja().getLabel());
      }
      // Occupation is copied only when present.
      if (p.getZajecie() != null) {
        _owr.setCzymSięZajmuje(p.getZajecie());
      }
      sekcja17.getRodzina().add(_owr);
      czlonekRodzinyIndex++;
    }
    karta.getKarty20150120().getKartaA().setSekcja17(sekcja17);
    return linkReturn;
  }

  /**
   * Returns the institution's type as text written directly to the response. It returns null when
   * the id is null, no institution is found, or the institution has no type.
   */
  @GetMapping("/typJednostki")
  @ResponseBody
  public String typJednostki(@RequestParam("id") Long id) {
    if (id == null) {
      return null;
    }
    Instytucja _instytucja = instytucjaService.instytucja(id);
    return _instytucja != null && _instytucja.getTyp() != null ? _instytucja.getTyp().toString() : null;
  }
}
