/*
 * Static helpers around card data: they pick the JAXB root class for a card version and type,
 * parse a card's XML text into that class and merge two ProceduraOsobaDTO objects for the same
 * person. unmarshallXml relies on getKartaClass and parses nothing when no class is known for the
 * pair.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.sprawozdania.uzupelnienieProceduraOsoba;

import com.google.common.collect.ImmutableMap;

import java.io.StringReader;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.kartaDane.KartaDaneDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.proceduraOsoba.KategoriaPrzemocyDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.proceduraOsoba.ProceduraOsobaDTO;

public class UzupelnienieProceduraOsobaHelper {

    /**
     * Returns null, without reading the XML, when getKartaClass knows no class for the card's
     * version and type. Otherwise it returns the root object of the chosen class.
     */
    static Object unmarshallXml(KartaDaneDTO kartaDane) throws JAXBException {
        Class<?> kartaClass = getKartaClass(kartaDane.getKartaWersja(), kartaDane.getKartaTyp());
        if (kartaClass == null) {
            return null;
        }
        // A new JAXBContext is built on every call, bound only to the chosen root class.
        JAXBContext modelXmlKarty = JAXBContext.newInstance(kartaClass);
        Unmarshaller unmarshaller = modelXmlKarty.createUnmarshaller();
        // DTD i encje zewnętrzne wyłączone (ochrona przed XXE)
        XMLInputFactory xmlInputFactory = XMLInputFactory.newFactory();
        xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
        xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
        try {
            // Parses the card's XML text, getTrescXml, through a StAX reader created by the
            // restricted factory above rather than letting JAXB open the source itself.
            XMLStreamReader xmlStreamReader = xmlInputFactory.createXMLStreamReader(new StringReader(kartaDane.getTrescXml()));
            return unmarshaller.unmarshal(xmlStreamReader);
        } catch (XMLStreamException e) {
            // Stream errors are wrapped so that callers handle a single exception type,
            // JAXBException.
            throw new JAXBException(e);
        }
    }

    /**
     * Version 20150120 maps types A, B and D, while 20230906 maps only A and D. Any other version,
     * or a type missing from that version's map, yields null, for example a B card of version
     * 20230906.
     */
    static Class<?> getKartaClass(Karta.Wersja wersjaKarty, Karta.Typ typKarty) {
        Map<Karta.Typ, Class<?>> klasaKarty20150120 = ImmutableMap.of(
                Karta.Typ.A, pl.ixranix.niebieska_karta.v20150120.a.Karta.class,
                Karta.Typ.B, pl.ixranix.niebieska_karta.v20150120.b.Karta.class,
                Karta.Typ.D, pl.ixranix.niebieska_karta.v20150120.d.Karta.class
        );
        Map<Karta.Typ, Class<?>> klasaKarty20230906 = ImmutableMap.of(
                Karta.Typ.A, pl.ixranix.niebieska_karta.v20230906.a.Karta.class,
                Karta.Typ.D, pl.ixranix.niebieska_karta.v20230906.d.Karta.class
        );

        if (Karta.Wersja.V_20150120 == wersjaKarty) {
            return klasaKarty20150120.get(typKarty);
        } else if (Karta.Wersja.V_20230906 == wersjaKarty) {
            return klasaKarty20230906.get(typKarty);
        }
        return null;
    }

    /**
     * ORs each of the seven flags below, so a flag once true in either DTO stays true in
     * istniejaca. Other fields of istniejaca, including its ids and flags not listed, are left
     * unchanged.
     */
    static void polacz(ProceduraOsobaDTO istniejaca, ProceduraOsobaDTO nowa) {
        istniejaca.setCzyAlkohol(istniejaca.isCzyAlkohol() || nowa.isCzyAlkohol());
        istniejaca.setCzyBron(istniejaca.isCzyBron() || nowa.isCzyBron());
        istniejaca.setCzyKarana(istniejaca.isCzyKarana() || nowa.isCzyKarana());
        istniejaca.setCzyKurator(istniejaca.isCzyKurator() || nowa.isCzyKurator());
        istniejaca.setCzyLeczenieOdwykowe(istniejaca.isCzyLeczenieOdwykowe() || nowa.isCzyLeczenieOdwykowe());
        istniejaca.setCzyLeczenieZaburzen(istniejaca.isCzyLeczenieZaburzen() || nowa.isCzyLeczenieZaburzen());
        istniejaca.setCzySrodkiOdurzajace(istniejaca.isCzySrodkiOdurzajace() || nowa.isCzySrodkiOdurzajace());
        // Categories from nowa are appended without checking for duplicates, so the same form can
        // appear more than once. This requires istniejaca's category list to be mutable.
        for (KategoriaPrzemocyDTO kategoriaPrzemocy : nowa.getKategoriePrzemocy()) {
            istniejaca.getKategoriePrzemocy().add(kategoriaPrzemocy);
        }
    }

}
