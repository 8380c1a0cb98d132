// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): writes a 2015-01-20 card
// as XML text and reads it back with JAXB; the root element tells which card (A, B, C or D) it is.
package pl.ixranix.niebieska_karta.v20150120;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

public final class KartaMarshaller {

    // Karta lists the four cards (@XmlSeeAlso), so this one context knows all of them.
    private static final JAXBContext KONTEKST = kontekst();

    private KartaMarshaller() {
    }

    public static String marshal(Karta karta) {
        StringWriter xml = new StringWriter();
        try {
            KONTEKST.createMarshaller().marshal(karta, xml);
        } catch (JAXBException e) {
            throw new IllegalStateException(e);
        }
        return xml.toString();
    }

    /**
     * The card of the type the XML holds; a caller expecting another type gets a ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Karta> T unmarshal(String xml) throws JAXBException {
        return (T) KONTEKST.createUnmarshaller().unmarshal(new StringReader(xml));
    }

    private static JAXBContext kontekst() {
        try {
            return JAXBContext.newInstance(Karta.class);
        } catch (JAXBException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
