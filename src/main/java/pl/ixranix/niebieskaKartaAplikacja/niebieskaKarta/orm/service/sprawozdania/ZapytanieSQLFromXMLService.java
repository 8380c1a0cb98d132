/*
 * Loads the report query definitions once, when the singleton bean is initialised, from the
 * classpath resource xml/sprawozdanieMRiPS.xml. JAXB reads the resource into ZapytaniaXml, and its
 * list is kept for the getter. SprawozdanieService reads that shared list on every report. An
 * IOException from closing the stream is rethrown unchecked, so bean creation fails.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.sprawozdania;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.xml.bind.JAXB;

import lombok.Getter;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.sprawozdanie.ZapytaniaXml;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.sprawozdanie.ZapytanieXml;

@Component
@Scope("singleton")
public class ZapytanieSQLFromXMLService {

    @Getter
    private List<ZapytanieXml> zapytania;

    @PostConstruct
    public void init() {
        zapytania = parsujXML().getZapytania();
    }

    private ZapytaniaXml parsujXML() {
        try (
                InputStream is = ZapytanieSQLFromXMLService.class
                        .getClassLoader()
                        .getResourceAsStream("xml/sprawozdanieMRiPS.xml")
        ) {
            return JAXB.unmarshal(is, ZapytaniaXml.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
