/*
 * Checks that a card is a version V_20230906 card of type B, then moves its type B form content
 * between the card's XML holder object and its raw XML text. generujTrescXml fills the holder from
 * kartaB.generuj(karta), and wczytajTrescXml fills it by parsing the stored text with
 * kartaB.wczytaj. konwertujKarteXmlDoString goes the other way and marshals the holder's kartaB
 * back into the text. It reads getKarty20230906() without a null check, so one of the other two
 * methods, or some other code, must have set the holder first.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20230906.b;

import lombok.NonNull;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20230906.b.KartaBV20230906;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karty20230906;
import pl.ixranix.niebieska_karta.v20230906.KartaMarshaller;

@Service
@Log4j2
public class KartaXmlBV20230906Service {
    @Autowired
    private KartaBV20230906 kartaB;

    /**
     * Message of the IllegalArgumentException thrown when the card's version is not V_20230906.
     */
    private static final String ERROR_NIEZGODNOSC_WERSJI = "Wersja karty jest niezgodna z formularzem XML";
    private static final String ERROR_NIEZGODNOSC_TYPU = "Typ karty jest niezgodna z formularzem XML";

    /**
     * Builds the type B content from the card entity itself and stores it on the card. Nothing is
     * marshalled to text here.
     */
    void generujTrescXml(@NonNull final Karta karta) {
        // Both checks run before any change to the card, so a wrong version or type leaves the
        // card as it was.
        walidujWersjeKarty(karta.getWersja());
        walidujTypKarty(karta.getTyp());
        // Reuses an existing holder, so whatever it already holds is kept and only kartaB is
        // replaced.
        var kartyXML = pobierzLubUtrworzKartyXml(karta);

        kartyXML.setKartaB(kartaB.generuj(karta));

        karta.setKarty20230906(kartyXML);
    }

    /**
     * Rebuilds the type B content by parsing the card's stored XML text.
     */
    void wczytajTrescXml(@NonNull final Karta karta) {
        walidujWersjeKarty(karta.getWersja());
        walidujTypKarty(karta.getTyp());

        var kartyXml = pobierzLubUtrworzKartyXml(karta);

        // The parse result from getTrescXml() becomes the holder's kartaB.
        kartyXml.setKartaB(kartaB.wczytaj(karta.getTrescXml()));

        karta.setKarty20230906(kartyXml);
    }

    /**
     * Writes the holder's kartaB back into trescXml as an XML string.
     */
    void konwertujKarteXmlDoString(@NonNull final Karta karta) {
        walidujWersjeKarty(karta.getWersja());
        walidujTypKarty(karta.getTyp());

        // Throws NullPointerException if getKarty20230906() is null.
        var trescXmlDoString = KartaMarshaller.marshal(karta.getKarty20230906().getKartaB());
        karta.setTrescXml(trescXmlDoString);
    }

    private static void walidujWersjeKarty(Karta.Wersja wersja) {
        // A null version also fails this check, because null != V_20230906.
        var niepooprawnaWersjaKarty = wersja != Karta.Wersja.V_20230906;
        if (niepooprawnaWersjaKarty) {
            throw new IllegalArgumentException(ERROR_NIEZGODNOSC_WERSJI);
        }
    }

    private static void walidujTypKarty(Karta.Typ typ) {
        // As with the version, a null type counts as a mismatch and throws.
        var niepooprawnyTypKarty = typ != Karta.Typ.B;
        if (niepooprawnyTypKarty) {
            throw new IllegalArgumentException(ERROR_NIEZGODNOSC_TYPU);
        }
    }

    /**
     * Returns the card's own holder when present, otherwise a new empty one that is not yet
     * attached. The callers attach it with setKarty20230906.
     */
    private static Karty20230906 pobierzLubUtrworzKartyXml(Karta karta) {
        return karta.getKarty20230906() != null ? karta.getKarty20230906() : new Karty20230906();
    }
}
