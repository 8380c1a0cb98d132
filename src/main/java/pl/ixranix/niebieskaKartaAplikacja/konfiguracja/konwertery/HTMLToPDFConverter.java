/*
 * Renders an HTML string to PDF bytes with openhtmltopdf, registering bundled TrueType fonts under
 * the family names the HTML may use.
 */
package pl.ixranix.niebieskaKartaAplikacja.konfiguracja.konwertery;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.openhtmltopdf.extend.impl.FSDefaultCacheStore;
import com.openhtmltopdf.pdfboxout.PdfRendererBuilder;

import java.io.ByteArrayOutputStream;

import lombok.SneakyThrows;

import org.springframework.stereotype.Service;

@Service
public class HTMLToPDFConverter {

    /**
     * Maps each font file to the names it is registered under: three files, each with two
     * spellings, so CSS written either way finds the font.
     */
    private static Multimap<String, String> CZCIONKI = ArrayListMultimap.create();

    static {
        CZCIONKI.put("times.ttf", "times new roman");
        CZCIONKI.put("times.ttf", "Times New Roman");
        CZCIONKI.put("arial.ttf", "Arial");
        CZCIONKI.put("arial.ttf", "arial");
        CZCIONKI.put("verdana.ttf", "Verdana");
        CZCIONKI.put("verdana.ttf", "verdana");
    }

    /**
     * Shared by every call on this service, so font metrics measured once are reused rather than
     * computed for each document.
     */
    private final FSDefaultCacheStore cache = new FSDefaultCacheStore();

    @SneakyThrows
    public byte[] generujPDF(String trescHtml) {
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            PdfRendererBuilder builder = new PdfRendererBuilder();
            builder.useCacheStore(PdfRendererBuilder.CacheStore.PDF_FONT_METRICS, cache);
            // Each pair adds one font, and its supplier opens the classpath resource under /fonts
            // only when the renderer asks for it.
            CZCIONKI.forEach((czcionka, nazwa) -> builder.useFont(() -> HTMLToPDFConverter.class.getResourceAsStream("/fonts/" + czcionka), nazwa));
            builder.useFastMode().withHtmlContent(trescHtml, null).toStream(baos).run();
            return baos.toByteArray();
        }
    }

}
