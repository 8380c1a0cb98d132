/*
 * Converts the content of a C card in version 20230906 between the XML string kept on Karta
 * (trescXml) and the object kept in its Karty20230906 holder. Each of the three operations first
 * checks that the card has version V_20230906 and type C and throws IllegalArgumentException
 * otherwise. Generation builds new content from the card through KartaCV20230906.generuj, loading
 * parses the stored string through wczytaj, and conversion marshals the holder's C part back into
 * the string through KartaMarshaller.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20230906.c;

import lombok.NonNull;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20230906.c.KartaCV20230906;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karty20230906;
import pl.ixranix.niebieska_karta.v20230906.KartaMarshaller;

@Log4j2
@Service
public class KartaXmlCV20230906Service {

    @Autowired
    private KartaCV20230906 kartaC;

    private static final String ERROR_NIEZGODNOSC_WERSJI = "Wersja karty jest niezgodna z formularzem XML";
    private static final String ERROR_NIEZGODNOSC_TYPU = "Typ karty jest niezgodna z formularzem XML";

    void generujTrescXml(@NonNull Karta karta) {
        walidujWersjeKarty(karta.getWersja());
        walidujTypKarty(karta.getTyp());

        // An existing holder is reused so that only its C part is replaced and anything else it
        // holds is kept.
        Karty20230906 kartyXML = pobierzLubUtrworzKartyXml(karta);
        kartyXML.setKartaC(kartaC.generuj(karta));
        karta.setKarty20230906(kartyXML);
    }

    void wczytajTrescXml(@NonNull Karta karta) {
        walidujWersjeKarty(karta.getWersja());
        walidujTypKarty(karta.getTyp());

        Karty20230906 kartyXml = pobierzLubUtrworzKartyXml(karta);
        kartyXml.setKartaC(kartaC.wczytaj(karta.getTrescXml()));
        karta.setKarty20230906(kartyXml);
    }

    void konwertujKarteXmlDoString(@NonNull Karta karta) {
        walidujWersjeKarty(karta.getWersja());
        walidujTypKarty(karta.getTyp());


        // Needs the holder and its C part to be present on the card; a null holder makes this line
        // throw NullPointerException.
        String trescXmlDoString = KartaMarshaller.marshal(karta.getKarty20230906().getKartaC());
        karta.setTrescXml(trescXmlDoString);
    }

    private static void walidujWersjeKarty(Karta.Wersja wersja) {
        // A null version also fails, because null is not equal to V_20230906.
        boolean niepooprawnaWersjaKarty = wersja != Karta.Wersja.V_20230906;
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

    /**
     * A new empty holder is not attached to the card here; the callers attach it after setting its
     * C part.
     */
    private static Karty20230906 pobierzLubUtrworzKartyXml(Karta karta) {
        return karta.getKarty20230906() != null ? karta.getKarty20230906() : new Karty20230906();
    }

}
