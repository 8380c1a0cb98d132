/*
 * Converts card C content between the stored XML text in Karta.trescXml and the object tree kept
 * in Karty20150120.kartaC, and fills the model for the content view. Every conversion first checks
 * that the card has version V_20150120 and type C, and throws IllegalArgumentException otherwise.
 * The content is produced by KartaCV20150120 (generuj for a new card, wczytaj for stored text),
 * and KartaMarshaller turns it back into text. @SneakyThrows lets checked exceptions pass without
 * being declared, and lombok's @NonNull makes a null card or employee fail with
 * NullPointerException.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20150120.c;

import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.EnumSet;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.NonNull;
import lombok.SneakyThrows;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.ui.Model;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20150120.c.KartaCV20150120;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karty20150120;
import pl.ixranix.niebieska_karta.typydanych.v1.Wojewuf3dztwo;
import pl.ixranix.niebieska_karta.v20150120.KartaMarshaller;
import pl.ixranix.niebieska_karta.v20150120.KartaProperties;

@Service
@Log4j2
public class KartaXmlCV20150120Service {

    @Autowired
    private KartaCV20150120 kartaC;

    private static final String ERROR_NIEZGODNOSC_WERSJI = "Wersja karty jest niezgodna z formularzem XML";
    private static final String ERROR_NIEZGODNOSC_TYPU = "Typ karty jest niezgodna z formularzem XML";

    @SneakyThrows
    void uzupelnijModel(Model model, Karta karta, Osoba osoba) {
        // Exposes the card C property set and the province list the content form needs.
        model.addAttribute("propertiesC", KartaProperties.kartaCProperties());
        model.addAttribute("karta", karta);
        model.addAttribute("osoba", osoba);
        model.addAttribute("wojewodztwa", wojewodztwa());

    }

    @SneakyThrows
    void generujTrescXml(@NonNull Karta karta, @NonNull Pracownik pracownik) {
        walidujWersjeKarty(karta.getWersja());
        walidujTypKarty(karta.getTyp());
        // An existing Karty20150120 is reused, so only its kartaC part is replaced.
        Karty20150120 kartyXML = pobierzLubUtrworzKartyXml(karta);
        kartyXML.setKartaC(kartaC.generuj(karta, pracownik));
        karta.setKarty20150120(kartyXML);
    }

    @SneakyThrows
    void wczytajTrescXml(@NonNull Karta karta) {
        walidujWersjeKarty(karta.getWersja());
        walidujTypKarty(karta.getTyp());
        Karty20150120 kartyXml = pobierzLubUtrworzKartyXml(karta);
        // Parses the stored text; a malformed document fails here and reaches the controller's
        // catch.
        kartyXml.setKartaC(kartaC.wczytaj(karta.getTrescXml()));
        karta.setKarty20150120(kartyXml);
    }

    @SneakyThrows
    void konwertujKarteXmlDoString(@NonNull Karta karta) {
        walidujWersjeKarty(karta.getWersja());
        walidujTypKarty(karta.getTyp());
        // Only the kartaC part is marshalled, not the whole Karty20150120 holder.
        String trescXmlDoString = KartaMarshaller.marshal(karta.getKarty20150120().getKartaC());
        karta.setTrescXml(trescXmlDoString);
    }

    /**
     * Gives one name-to-value entry for each Wojewuf3dztwo constant, in declaration order, because
     * EnumSet iterates in that order.
     */
    private Collection<Map.Entry<String, String>> wojewodztwa() {
        return EnumSet.allOf(Wojewuf3dztwo.class).stream()
                .map(w -> Maps.immutableEntry(w.name(), w.value()))
                .collect(Collectors.toList());
    }

    private static void walidujWersjeKarty(Karta.Wersja wersja) {
        boolean niepooprawnaWersjaKarty = wersja != Karta.Wersja.V_20150120;
        if (niepooprawnaWersjaKarty) {
            throw new IllegalArgumentException(ERROR_NIEZGODNOSC_WERSJI);
        }
    }

    private static void walidujTypKarty(Karta.Typ typ) {
        boolean niepooprawnyTypKarty = typ != Karta.Typ.C;
        if (niepooprawnyTypKarty) {
            throw new IllegalArgumentException(ERROR_NIEZGODNOSC_TYPU);
        }
    }

    private static Karty20150120 pobierzLubUtrworzKartyXml(Karta karta) {
        // Returns the existing holder when present, otherwise a new empty one that the caller must
        // attach to the card.
        return karta.getKarty20150120() != null ? karta.getKarty20150120() : new Karty20150120();
    }

}
