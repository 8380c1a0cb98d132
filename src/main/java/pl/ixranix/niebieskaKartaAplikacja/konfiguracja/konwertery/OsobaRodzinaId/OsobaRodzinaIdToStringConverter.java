/*
 * Turns an OsobaRodzinaId into the text "osobaId-rodzinaId" (ids 12 and 34 give "12-34"), the form
 * that StringToOsobaRodzinaIdConverter parses back.
 */
package pl.ixranix.niebieskaKartaAplikacja.konfiguracja.konwertery.OsobaRodzinaId;

import org.springframework.core.convert.converter.Converter;
import org.springframework.stereotype.Component;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.OsobaRodzinaId;

@Component
public class OsobaRodzinaIdToStringConverter implements Converter<OsobaRodzinaId, String> {
    @Override
    public String convert(OsobaRodzinaId source) {
        if (source == null) {
            return null;
        }
        return source.getOsobaId() + "-" + source.getRodzinaId();
    }
}
