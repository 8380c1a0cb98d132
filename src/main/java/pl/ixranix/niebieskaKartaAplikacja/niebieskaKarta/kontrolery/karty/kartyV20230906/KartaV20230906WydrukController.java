/*
 * Renders a stored card as a PDF. The GET handler picks an XSLT template from the card type in the
 * path, loads it from the classpath under v20230906/, and transforms the card's stored XML with
 * it. The XSL-FO output is streamed over SAX straight into Apache FOP, which writes the PDF into
 * memory, and the PDF is returned as application/pdf. Access is granted by a role covering every
 * card, by a role for the card's own type, or, for employees limited to their own cards, when they
 * submitted this card.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20230906;

import com.google.common.io.Resources;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.net.URL;

import javax.xml.XMLConstants;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.lang3.StringUtils;
import org.apache.fop.apps.Fop;
import org.apache.fop.apps.FopFactory;
import org.apache.fop.apps.MimeConstants;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.xml.sax.helpers.DefaultHandler;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;

@Controller
@RequestMapping("/karty/v20230906/wydruk/{typKarty}/{id}")
public class KartaV20230906WydrukController {

    /**
     * Injected through the constructor and shared by all requests; each request creates its own
     * Fop from it.
     */
    private final FopFactory fopFactory;

    public KartaV20230906WydrukController(FopFactory fopFactory) {
        this.fopFactory = fopFactory;
    }

    /**
     * #karta is the entity resolved from the id path variable. The type role is built by
     * concatenation, so a type D card checks ODCZYT_KARTY_D.
     */
    @PreAuthorize("hasRole('ODCZYT_KAŻDEJ_KARTY') or hasRole('ODCZYT_KARTY_'+#karta.typ) or (hasRole('ODCZYT_TYLKO_WLASNE') and #karta.skladajacy.id == principal.id)")
    @GetMapping
    public ResponseEntity<byte[]> wydruk(@PathVariable("id") Karta karta, @PathVariable("typKarty") String typKarty) throws Exception {

        // The path type is upper-cased before formatting, so "d" and "D" both select
        // "kartaD.xslt".
        final String szablon = String.format("karta%s.xslt", StringUtils.upperCase(typKarty));

        final byte[] pdf = wydrukPdf(karta.getTrescXml(), szablon);

        final HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_PDF);

        return new ResponseEntity<>(pdf, headers, HttpStatus.OK);
    }

    byte[] wydrukPdf(String xml, String xslt) throws Exception {

        // Guava's getResource throws IllegalArgumentException when no template exists for the
        // type, so an unknown type fails before any transformation.
        final URL szablon = Resources.getResource(String.format("v20230906/%s", xslt));
        // Passing the template as a URI string gives the stylesheet a system id, so relative
        // references inside it resolve against its own location.
        final Source style = new StreamSource(szablon.toURI().toString());

        final Source source = new StreamSource(new StringReader(xml));

        final ByteArrayOutputStream output = new ByteArrayOutputStream();
        // FOP writes into output while it receives SAX events, so the buffer holds the finished
        // PDF only after transform returns.
        final Fop fop = fopFactory.newFop(MimeConstants.MIME_PDF, output);
        final DefaultHandler defaultHandler = fop.getDefaultHandler();

        Result result = new SAXResult(defaultHandler);

        TransformerFactory transformerFactory = TransformerFactory.newInstance();
        // the card XML comes from stored content, so external DTDs and entities are not resolved
        transformerFactory.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
        // The stylesheet is compiled on every request; no Templates object is cached.
        final Transformer transformer = transformerFactory.newTransformer(style);
        transformer.transform(source, result);

        return output.toByteArray();
    }
}
