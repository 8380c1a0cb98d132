/*
 * Converts a version 20150120 type D card between three forms: the Karta entity, the XML object
 * tree held in its Karty20150120 holder, and the stored XML string. It also fills a Spring MVC
 * model for the form view. generujTrescXml builds the D tree from the card and an employee through
 * kartaD, wczytajTrescXml parses the stored string into that tree, and konwertujKarteXmlDoString
 * marshals the tree back into the string. Each of the three first checks the card's version and
 * type and throws IllegalArgumentException on a mismatch. The first two reuse an existing holder,
 * so anything else it holds is kept.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20150120.d;

import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.EnumSet;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.NonNull;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.ui.Model;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20150120.d.KartaDV20150120;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karty20150120;
import pl.ixranix.niebieska_karta.typydanych.v1.Wojewuf3dztwo;
import pl.ixranix.niebieska_karta.v20150120.KartaMarshaller;
import pl.ixranix.niebieska_karta.v20150120.KartaProperties;

@Service
@Log4j2
public class KartaXmlDV20150120Service {

    @Autowired
    private KartaDV20150120 kartaD;

    private static final String ERROR_NIEZGODNOSC_WERSJI = "Wersja karty jest niezgodna z formularzem XML";
    private static final String ERROR_NIEZGODNOSC_TYPU = "Typ karty jest niezgodna z formularzem XML";

    /**
     * Puts the D field properties, the card, the person and the voivodeship list under fixed
     * attribute names that the view reads.
     */
    void uzupelnijModel(Model model, Karta karta, Osoba osoba) {
        model.addAttribute("propertiesD", KartaProperties.kartaDProperties());
        model.addAttribute("karta", karta);
        model.addAttribute("osoba", osoba);
        model.addAttribute("wojewodztwa", wojewodztwa());
    }

    void generujTrescXml(@NonNull Karta karta, @NonNull Pracownik pracownik) {

        // Both checks run before the holder is touched, so a rejected card is left unchanged.
        walidujWersjeKarty(karta.getWersja());
        walidujTypKarty(karta.getTyp());

        final Karty20150120 kartyXML = pobierzLubUtrworzKartyXml(karta);
        kartyXML.setKartaD(kartaD.generuj(karta, pracownik));

        // Setting the holder back matters when pobierzLubUtrworzKartyXml had to create a new one,
        // because until then the card does not reference it.
        karta.setKarty20150120(kartyXML);

    }

    void wczytajTrescXml(@NonNull Karta karta) {

        walidujWersjeKarty(karta.getWersja());
        walidujTypKarty(karta.getTyp());

        final Karty20150120 kartyXml = pobierzLubUtrworzKartyXml(karta);
        kartyXml.setKartaD(kartaD.wczytaj(karta.getTrescXml()));

        karta.setKarty20150120(kartyXml);
    }

    void konwertujKarteXmlDoString(@NonNull Karta karta) {

        walidujWersjeKarty(karta.getWersja());
        walidujTypKarty(karta.getTyp());

        // Expects the holder and its D part to be set already, for example by generujTrescXml or
        // wczytajTrescXml, since the getter chain has no null check.
        final String trescXmlDoString = KartaMarshaller.marshal(karta.getKarty20150120().getKartaD());

        karta.setTrescXml(trescXmlDoString);
    }

    private Collection<Map.Entry<String, String>> wojewodztwa() {
        // Each entry pairs the constant's name with its value(), and EnumSet keeps the enum's
        // declaration order, so the list order matches the enum.
        return EnumSet.allOf(Wojewuf3dztwo.class).stream().map(w -> Maps.immutableEntry(w.name(), w.value())).collect(Collectors.toList());
    }

    private static void walidujWersjeKarty(Karta.Wersja wersja) {
        // Comparing with == also rejects a null version, giving the same IllegalArgumentException
        // instead of a NullPointerException.
        boolean niepooprawnaWersjaKarty = !(wersja == Karta.Wersja.V_20150120);
        if (niepooprawnaWersjaKarty) {
            throw new IllegalArgumentException(ERROR_NIEZGODNOSC_WERSJI);
        }
    }

    private static void walidujTypKarty(Karta.Typ typ) {
        boolean niepooprawnyTypKarty = !(typ == Karta.Typ.D);
        if (niepooprawnyTypKarty) {
            throw new IllegalArgumentException(ERROR_NIEZGODNOSC_TYPU);
        }
    }

    private static Karty20150120 pobierzLubUtrworzKartyXml(Karta karta) {
        return karta.getKarty20150120() != null ? karta.getKarty20150120() : new Karty20150120();
    }

}
