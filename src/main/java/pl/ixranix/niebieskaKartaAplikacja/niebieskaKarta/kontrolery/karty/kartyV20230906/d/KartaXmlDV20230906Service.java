/*
 * Converts between the stored XML text of a card of type D, version V_20230906, and the object
 * form held in Karta.karty20230906.kartaD. Each public step first rejects cards of any other
 * version or type. generujTrescXml and wczytajTrescXml fill the object form, either by generating
 * it or by parsing trescXml. konwertujKarteXmlDoString writes the object form back into trescXml.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20230906.d;

import lombok.NonNull;
import lombok.SneakyThrows;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20230906.d.KartaDV20230906;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karty20230906;
import pl.ixranix.niebieska_karta.v20230906.KartaMarshaller;

@Service
@Log4j2
public class KartaXmlDV20230906Service {

    @Autowired
    private KartaDV20230906 kartaD;

    private static final String ERROR_NIEZGODNOSC_WERSJI = "Wersja karty jest niezgodna z formularzem XML";
    private static final String ERROR_NIEZGODNOSC_TYPU = "Typ karty jest niezgodna z formularzem XML";

    @SneakyThrows
    void generujTrescXml(@NonNull Karta karta) {
        walidujWersjeKarty(karta.getWersja());
        walidujTypKarty(karta.getTyp());
        // An existing Karty20230906 is reused and only its kartaD is replaced, so anything else
        // already held in it is kept.
        Karty20230906 kartyXML = pobierzLubUtrworzKartyXml(karta);
        kartyXML.setKartaD(kartaD.generuj(karta));
        karta.setKarty20230906(kartyXML);
    }

    @SneakyThrows
    void wczytajTrescXml(@NonNull Karta karta) {
        walidujWersjeKarty(karta.getWersja());
        walidujTypKarty(karta.getTyp());
        Karty20230906 kartyXml = pobierzLubUtrworzKartyXml(karta);

        // trescXml must hold valid XML for this card type. Any failure while reading it propagates
        // to the caller, which shows it as an error message.
        kartyXml.setKartaD(kartaD.wczytaj(karta.getTrescXml()));
        karta.setKarty20230906(kartyXml);
    }

    @SneakyThrows
    void konwertujKarteXmlDoString(@NonNull Karta karta) {
        walidujWersjeKarty(karta.getWersja());
        walidujTypKarty(karta.getTyp());
        // Both getKarty20230906() and its kartaD are read directly, so the object form must
        // already be present.
        String trescXmlDoString = KartaMarshaller.marshal(karta.getKarty20230906().getKartaD());
        karta.setTrescXml(trescXmlDoString);
    }

    /**
     * Uses a strict equality check: a null version also fails and throws IllegalArgumentException.
     */
    private static void walidujWersjeKarty(Karta.Wersja wersja) {
        boolean niepooprawnaWersjaKarty = wersja != Karta.Wersja.V_20230906;
        if (niepooprawnaWersjaKarty) {
            throw new IllegalArgumentException(ERROR_NIEZGODNOSC_WERSJI);
        }
    }

    /**
     * A null type is not D, so it also throws.
     */
    private static void walidujTypKarty(Karta.Typ typ) {
        boolean niepooprawnyTypKarty = typ != Karta.Typ.D;
        if (niepooprawnyTypKarty) {
            throw new IllegalArgumentException(ERROR_NIEZGODNOSC_TYPU);
        }
    }

    private static Karty20230906 pobierzLubUtrworzKartyXml(Karta karta) {
        return karta.getKarty20230906() != null ? karta.getKarty20230906() : new Karty20230906();
    }

}
