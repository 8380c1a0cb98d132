/*
 * Handles form posts that refill parts of a form A card from the people already linked to the
 * card, then re-renders that card's template. It also offers a small lookup that returns an
 * institution's type as text. Each refill handler empties the target list on the bound card before
 * rebuilding it, so repeated posts replace entries rather than append them. The witness and family
 * lists are capped at the number of slots the form has. The voivodeship list is added to the model
 * on every request.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20150120;

import com.google.common.collect.Maps;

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
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Telefon;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.InstytucjaService;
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

    @ModelAttribute("wojewodztwa")
    public Collection<Map.Entry<String, String>> wojewodztwa() {
        return EnumSet.allOf(Wojewuf3dztwo.class).stream()
                .map(w -> Maps.immutableEntry(w.name(), w.value()))
                .collect(Collectors.toList());
    }

    @PostMapping("/daneOfiarPrzemocy")
    public String wypelnijDaneOfiarPrzemocy(@ModelAttribute("karta") Karta karta) {
        // Form A and its section 1 must already exist on the bound card, because they are read
        // without checks.
        Sekcja1 sekcja1 = karta.getKarty20150120().getKartaA().getSekcja1();
        sekcja1.getOsobyPokrzywdzoneInne().clear();

        // Only first and last name are copied for each victim.
        for (Osoba o : karta.getOfiaryPrzemocy()) {
            OsobaWRodzinie _owr = new OsobaWRodzinie();
            _owr.setImię(o.getImie());
            _owr.setNazwisko(o.getNazwisko());
            sekcja1.getOsobyPokrzywdzoneInne().add(_owr);
        }

        karta.getKarty20150120().getKartaA().setSekcja1(sekcja1);

        return linkReturn(karta);
    }

    private String linkReturn(@ModelAttribute("karta") Karta karta) {
        // The view name is this prefix with the card type's string form appended, so each card
        // type renders its own template.
        return "karty/v20150120/karta" + karta.getTyp();
    }

    @PostMapping("/daneSwiadkow")
    public String wypelnijDaneSwiadkow(@ModelAttribute("karta") Karta karta) {
        Sekcja8 sekcja8 = karta.getKarty20150120().getKartaA().getSekcja8();
        sekcja8.getŚwiadkowie().clear();

        int swiadkowieIndex = 0;

        for (Osoba o : karta.getSwiadkowie()) {
            // Zeby ogarniczyc liczbe swiadkow do 3 (na 3 slotach)
            if (swiadkowieIndex > 2) break;

            OsobaKarta _okr = new OsobaKarta();
            _okr.setImię(o.getImie());
            _okr.setNazwisko(o.getNazwisko());

            // A witness without a home address is written with name only. Phones are attached only
            // through the address, so they are dropped in that case too.
            if (o.getAdresZamieszkania() != null) {
                Adres adresSwiadka = ustawAdres(o.getAdresZamieszkania());

                if (o.getTelefony() != null && !o.getTelefony().isEmpty()) {
                    // Numbers are joined with commas, so two phones 123 and 456 become "123,456".
                    String telefony = o.getTelefony()
                            .stream()
                            .map(Telefon::getNumer)
                            .collect(Collectors.joining(","));
                    adresSwiadka.setTelefon(telefony);
                }

                _okr.setMiejsceZamieszkania(adresSwiadka);
            }

            sekcja8.getŚwiadkowie().add(_okr);

            swiadkowieIndex++;
        }

        karta.getKarty20150120().getKartaA().setSekcja8(sekcja8);

        return linkReturn(karta);
    }

    private Adres ustawAdres(pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Adres adres) {
        Adres adresSwiadka = new Adres();

        // The schema constant is found by comparing each constant's value with the app
        // voivodeship's label. With no match the field is set to null, and without a voivodeship
        // it is not set at all.
        if (adres.getWojewodztwo() != null) {
            adresSwiadka.setWojewództwo(Arrays.stream(Wojewuf3dztwo.values())
                    .filter(v -> Objects.equals(v.value(), adres.getWojewodztwo().getLabel()))
                    .findFirst()
                    .orElse(null));
        }

        adresSwiadka.setKodPocztowy(adres.getKodPocztowy());
        adresSwiadka.setMiejscowość(adres.getMiejscowosc());
        adresSwiadka.setUlica(adres.getUlica());
        adresSwiadka.setNrDomu(adres.getNrDomu());
        adresSwiadka.setNrMieszkania(adres.getNrLokalu());

        return adresSwiadka;
    }

    @PostMapping("/daneCzlonkowRodziny")
    public String wypelnijDaneCzlonkowRodziny(@ModelAttribute("karta") Karta karta) {
        Sekcja17 sekcja17 = karta.getKarty20150120().getKartaA().getSekcja17();
        sekcja17.getRodzina().clear();

        int czlonekRodzinyIndex = 0;

        for (Osoba o : karta.getCzlonkowieRodziny()) {
            // Zeby ogarniczyc liczbe czlonkow rodzin do 10
            if (czlonekRodzinyIndex > 9) break;

            OsobaWRodzinie _owr = new OsobaWRodzinie();
            _owr.setImię(o.getImie());
            _owr.setNazwisko(o.getNazwisko());

            // Age is filled only when a birth record with a date exists. Otherwise the entry has
            // no age.
            if (o.getUrodziny() != null && o.getUrodziny().getData() != null) {
                _owr.setWiek(o.getUrodziny().getWiek().intValue());
            }

            sekcja17.getRodzina().add(_owr);

            czlonekRodzinyIndex++;
        }

        karta.getKarty20150120().getKartaA().setSekcja17(sekcja17);

        return linkReturn(karta);
    }

    /**
     * Returns the institution's type directly as the response body. A null id or an institution
     * without a type gives null instead.
     */
    @GetMapping("/typJednostki")
    @ResponseBody
    public String typJednostki(@RequestParam("id") Long id) {
        if (id == null) return null;
        Instytucja _instytucja = instytucjaService.instytucja(id);
        return _instytucja.getTyp() != null ? _instytucja.getTyp().toString() : null;
    }
}
