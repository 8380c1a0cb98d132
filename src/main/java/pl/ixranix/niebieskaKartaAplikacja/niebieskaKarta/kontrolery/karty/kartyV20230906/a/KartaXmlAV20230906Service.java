/*
 * Builds, reads back and serialises the type A form content of a card in the 20230906 version.
 * Each of the three entry points first rejects a card of another version or type with
 * IllegalArgumentException. Generation and reading then take the card's Karty20230906 container,
 * or a new one when it has none, store in it the result of the injected kartaA component, and set
 * the container back on the card. Serialisation turns the stored type A content into the card's
 * XML string through KartaMarshaller.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20230906.a;

import lombok.NonNull;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20230906.a.KartaAV20230906;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karty20230906;
import pl.ixranix.niebieska_karta.v20230906.KartaMarshaller;

@Log4j2
@Service
public class KartaXmlAV20230906Service {

    @Autowired
    private KartaAV20230906 kartaA;

    private static final String ERROR_NIEZGODNOSC_WERSJI = "Wersja karty jest niezgodna z formularzem XML";
    private static final String ERROR_NIEZGODNOSC_TYPU = "Typ karty jest niezgodna z formularzem XML";

    /**
     * Reuses an existing container, so its other contents stay and only the type A part is
     * replaced.
     */
    void generujTrescXml(@NonNull Karta karta) {
        walidujWersjeKarty(karta.getWersja());
        walidujTypKarty(karta.getTyp());

        Karty20230906 kartyXML = pobierzLubUtrworzKartyXml(karta);
        kartyXML.setKartaA(kartaA.generuj(karta));
        karta.setKarty20230906(kartyXML);
    }

    void wczytajTrescXml(@NonNull Karta karta) {
        walidujWersjeKarty(karta.getWersja());
        walidujTypKarty(karta.getTyp());

        Karty20230906 kartyXml = pobierzLubUtrworzKartyXml(karta);
        kartyXml.setKartaA(kartaA.wczytaj(karta.getTrescXml()));
        karta.setKarty20230906(kartyXml);
    }

    /**
     * Needs a container set earlier, for example by one of the two methods above; it reads the
     * type A content from it rather than creating one.
     */
    void konwertujKarteXmlDoString(@NonNull Karta karta) {
        walidujWersjeKarty(karta.getWersja());
        walidujTypKarty(karta.getTyp());
        var trescXmlDoString = KartaMarshaller.marshal(karta.getKarty20230906().getKartaA());
        karta.setTrescXml(trescXmlDoString);
    }

    /**
     * Version is checked before type, so a card where both are wrong gets the version message.
     */
    private static void walidujWersjeKarty(Karta.Wersja wersja) {
        boolean niepooprawnaWersjaKarty = wersja != Karta.Wersja.V_20230906;
        if (niepooprawnaWersjaKarty)
            throw new IllegalArgumentException(ERROR_NIEZGODNOSC_WERSJI);
    }

    private static void walidujTypKarty(Karta.Typ typ) {
        boolean niepooprawnyTypKarty = typ != Karta.Typ.A;
        if (niepooprawnyTypKarty)
            throw new IllegalArgumentException(ERROR_NIEZGODNOSC_TYPU);
    }

    private static Karty20230906 pobierzLubUtrworzKartyXml(Karta karta) {
        return karta.getKarty20230906() != null ? karta.getKarty20230906() : new Karty20230906();
    }

}
