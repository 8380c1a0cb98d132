// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): turns a 2023-09-06 card A-D into XML text and back, with JAXB.
package pl.ixranix.niebieska_karta.v20230906;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

public final class KartaMarshaller {

    private static final JAXBContext KONTEKST = kontekst();

    private KartaMarshaller() {
    }

    private static JAXBContext kontekst() {
        try {
            return JAXBContext.newInstance(pl.ixranix.niebieska_karta.v20230906.a.Karta.class,
                    pl.ixranix.niebieska_karta.v20230906.b.Karta.class,
                    pl.ixranix.niebieska_karta.v20230906.c.Karta.class,
                    pl.ixranix.niebieska_karta.v20230906.d.Karta.class);
        } catch (JAXBException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Unchecked: a card that cannot be written is a programming error.
     */
    public static String marshal(KartaType<?> karta) {
        try {
            Marshaller marshaller = KONTEKST.createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            StringWriter xml = new StringWriter();
            marshaller.marshal(karta, xml);
            return xml.toString();
        } catch (JAXBException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The card type follows the root element (kartaA..kartaD); the caller's target type is not
     * checked here, so a card of another type fails with ClassCastException at the caller.
     */
    @SuppressWarnings("unchecked")
    public static <T extends KartaType<?>> T unmarshal(String xml) throws JAXBException {
        return (T) KONTEKST.createUnmarshaller().unmarshal(new StringReader(xml));
    }
}
