/*
 * Serves a PDF report of families grouped by address. The handler loads the bundled design and
 * passes the absolute path of the generated BIRT connection-profile file as the
 * connectionProfileLocation parameter. It then asks Birt to render PDF directly into the HTTP
 * response.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.raporty;

import com.google.common.collect.ImmutableMap;

import java.io.File;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.birt.Birt;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.birt.BirtReportContext;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.birt.BirtReportType;

@Controller
@RequestMapping("/raporty/rodziny-wg-adresow")
public class RaportRodzinWgAdresowController {

    /**
     * This is the temporary profile file created at startup; its path is read on every request.
     */
    @Autowired
    @Qualifier("birtConnectionProfile")
    private File birtConnectionProfile;

    @Autowired
    private Birt birt;
    
    /**
     * The handler matches only requests that carry the parameter metoda=wydrukPDF.
     */
    @GetMapping(params = "metoda=wydrukPDF")
    public void get(HttpServletResponse response) throws Exception {
        ClassLoader classLoader = getClass().getClassLoader();
        BirtReportContext bctx = new BirtReportContext();
        bctx.setDesignStream(classLoader.getResourceAsStream("pl/ixranix/niebieska_karta/raporty/rodzinyPoAdresie/raport.rptdesign"));
        bctx.setParametry(ImmutableMap.of(
                "connectionProfileLocation", birtConnectionProfile.getAbsolutePath()
        ));
        bctx.setReportType(BirtReportType.PDF);
        // The headers are set before rendering starts, because once the body has been written they
        // can no longer be changed.
        response.addHeader("Content-Disposition", "attachment; filename=\"raport.pdf\"");
        response.setContentType("application/pdf");
        birt.printStream(bctx, response.getOutputStream());
    }
    
}
