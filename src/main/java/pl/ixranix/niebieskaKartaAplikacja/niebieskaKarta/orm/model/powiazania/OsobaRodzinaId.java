package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania;

import java.io.Serializable;

import javax.persistence.Embeddable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Identyfikator obiektu łączącego osoby z rodzinami
 */
@Embeddable
@Data
@AllArgsConstructor
@NoArgsConstructor
public class OsobaRodzinaId implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long osobaId;

    private Long rodzinaId;

    @Override
    public String toString() {
        // Format read back by ze: osobaId 12 and rodzinaId 7 give "12-7".
        return osobaId + "-" + rodzinaId;
    }

    /**
     * @param text z dwoma liczbami połączonymi pojedynczym myślnikiem
     * @return identyfikator zbudowany z Id osoby i Id rodziny
     * na podstawie podanego tekstu
     * null jeśli tekstu nie da się rozdzielić myślnikiem na dokładnie dwie liczby
     */
    public static OsobaRodzinaId ze(String text) {
        if (text == null) {
            return null;
        }
        // split drops trailing empty strings, so "12-" yields one part and returns null.
        String[] parts = text.split("-");
        // A leading minus, as in "-1-7", also yields three parts and returns null.
        if (parts.length != 2) {
            return null;
        }
        try {
            Long osobaId = Long.parseLong(parts[0]);
            Long rodzinaId = Long.parseLong(parts[1]);
            return new OsobaRodzinaId(osobaId, rodzinaId);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
