/*
 * Parses "osobaId-rodzinaId" text back into an OsobaRodzinaId, the reverse of
 * OsobaRodzinaIdToStringConverter; null or empty input yields null.
 */
package pl.ixranix.niebieskaKartaAplikacja.konfiguracja.konwertery.OsobaRodzinaId;

import org.springframework.core.convert.converter.Converter;
import org.springframework.stereotype.Component;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.OsobaRodzinaId;

@Component
public class StringToOsobaRodzinaIdConverter implements Converter<String, OsobaRodzinaId> {
    @Override
    public OsobaRodzinaId convert(String source) {
        if (source == null || source.isEmpty()) {
            return null;
        }
        // The text must split on '-' into exactly two pieces: "12-34" gives ids 12 and 34, while
        // "12" or "1-2-3" throw IllegalArgumentException. Pieces that are not numbers make
        // Long.valueOf throw NumberFormatException.
        String[] parts = source.split("-");
        if (parts.length != 2) {
            throw new IllegalArgumentException("Invalid format for OsobaRodzinaId");
        }
        Long osobaId = Long.valueOf(parts[0]);
        Long rodzinaId = Long.valueOf(parts[1]);
        return new OsobaRodzinaId(osobaId, rodzinaId);
    }
}
