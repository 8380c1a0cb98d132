/*
 * Converts a type A card in the 20150120 version between its stored XML text (trescXml) and the
 * object tree in Karty20150120 that the form binds to, and supplies the view's lookup lists.
 * generujTrescXml builds the tree from the card and worker, and wczytajTrescXml builds it from
 * saved text. konwertujKarteXmlDoString writes the tree back to text. Each of these three first
 * checks the card's version and type and throws IllegalArgumentException on a mismatch.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20150120.a;

import com.google.common.collect.Iterables;
import com.google.common.collect.Maps;

import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.NonNull;
import lombok.extern.log4j.Log4j2;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.ui.Model;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20150120.a.KartaAV20150120;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karty20150120;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.StanCywilny;
import pl.ixranix.niebieska_karta.typydanych.v1.Wojewuf3dztwo;
import pl.ixranix.niebieska_karta.v20150120.KartaMarshaller;
import pl.ixranix.niebieska_karta.v20150120.KartaProperties;
import pl.ixranix.niebieska_karta.v20150120.a.OsobaWRodzinie;

@Log4j2
@Service
public class KartaXmlAV20150120Service {

    @Autowired
    private KartaAV20150120 kartaA;

    private final static String ERROR_NIEZGODNOSC_WERSJI = "Wersja karty jest niezgodna z formularzem XML";
    private final static String ERROR_NIEZGODNOSC_TYPU = "Typ karty jest niezgodna z formularzem XML";

    void uzupelnijModel(Model model, Karta karta, Osoba osoba) {
        model.addAttribute("propertiesA", KartaProperties.kartaAProperties());
        model.addAttribute("karta", karta);
        model.addAttribute("osoba", osoba);
        model.addAttribute("stanCywilny", stanCywilny());
        model.addAttribute("wojewodztwa", wojewodztwa());
    }

    /**
     * Reuses any Karty20150120 container already on the card, replaces only its kartaA part and
     * attaches the container to the card. trescXml is left as it is here.
     */
    void generujTrescXml(@NonNull Karta karta, @NonNull Pracownik pracownik) {
        walidujWersjeKarty(karta.getWersja());
        walidujTypKarty(karta.getTyp());

        Karty20150120 kartyXML = pobierzLubUtrworzKartyXml(karta);
        kartyXML.setKartaA(kartaA.generuj(karta, pracownik));
        karta.setKarty20150120(kartyXML);
    }

    /**
     * Handles the container the same way as generujTrescXml, but kartaA is parsed from the saved
     * text.
     */
    void wczytajTrescXml(@NonNull Karta karta) {
        walidujWersjeKarty(karta.getWersja());
        walidujTypKarty(karta.getTyp());

        Karty20150120 kartyXml = pobierzLubUtrworzKartyXml(karta);
        kartyXml.setKartaA(kartaA.wczytaj(karta.getTrescXml()));
        karta.setKarty20150120(kartyXml);
    }

    /**
     * Before marshalling, rows of sekcja17's family list whose first or last name is null or empty
     * are removed. The controller's binder trims strings, so a name of spaces only counts as
     * empty: a row with imię "Jan" and nazwisko " " is dropped. The tree must already be filled by
     * binding, and the list must allow removal.
     */
    void konwertujKarteXmlDoString(@NonNull Karta karta) {
        walidujWersjeKarty(karta.getWersja());
        walidujTypKarty(karta.getTyp());

        // Usuwanie wierszy z członkiem rodziny bez podanego imienia lub nazwiska
        Iterables.removeIf(karta.getKarty20150120().getKartaA().getSekcja17().getRodzina(),
                (OsobaWRodzinie osobaWRodzinie) -> StringUtils.isEmpty(osobaWRodzinie.getImię())
                        || StringUtils.isEmpty(osobaWRodzinie.getNazwisko()));

        // The pruned kartaA tree is marshalled, and the resulting text replaces trescXml, which
        // the GET handler later parses back.
        String trescXmlDoString = KartaMarshaller.marshal(karta.getKarty20150120().getKartaA());
        karta.setTrescXml(trescXmlDoString);
    }

    // ======================================== private ========================================

    private Collection<String> stanCywilny() {
        // Labels of all StanCywilny values, in declaration order.
        return Arrays.stream(StanCywilny.values())
                .map(StanCywilny::getLabel)
                .collect(Collectors.toList());
    }

    /**
     * Pairs each Wojewuf3dztwo constant's name() with its value(), in declaration order because
     * EnumSet iterates by ordinal. Maps.immutableEntry gives the view read-only entries.
     */
    private Collection<Map.Entry<String, String>> wojewodztwa() {
        return EnumSet.allOf(Wojewuf3dztwo.class).stream()
                .map(w -> Maps.immutableEntry(w.name(), w.value()))
                .collect(Collectors.toList());
    }

    private static void walidujWersjeKarty(Karta.Wersja wersja) {
        // A null version also fails, since null is not equal to V_20150120.
        boolean niepooprawnaWersjaKarty = wersja != Karta.Wersja.V_20150120;
        if (niepooprawnaWersjaKarty) {
            throw new IllegalArgumentException(ERROR_NIEZGODNOSC_WERSJI);
        }
    }

    private static void walidujTypKarty(Karta.Typ typ) {
        // A null type fails the same way.
        boolean niepooprawnyTypKarty = typ != Karta.Typ.A;
        if (niepooprawnyTypKarty) {
            throw new IllegalArgumentException(ERROR_NIEZGODNOSC_TYPU);
        }
    }

    private static Karty20150120 pobierzLubUtrworzKartyXml(Karta karta) {
        // Returns the card's existing container so its other content is kept, or a new empty one
        // when none is attached.
        return karta.getKarty20150120() != null ? karta.getKarty20150120() : new Karty20150120();
    }

}
