package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja;

import com.google.common.base.Joiner;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An employee as shown in lists and forms (filled by PracownikDtoMapper and PracownikMapper).
 */
@Data
@NoArgsConstructor
public class PracownikDTO {

    private Long id;
    private String imie;
    private String nazwisko;
    private String funkcja;

    /**
     * Missing parts are dropped, as in Pracownik: "Jan Kowalski (pedagog)" or "Jan Kowalski".
     */
    public String getImieNazwiskoFunkcja() {
        return Joiner.on(" ").skipNulls().join(imie, nazwisko, funkcja != null ? "(" + funkcja + ")" : null);
    }

    public String getNazwiskoImieFunkcja() {
        return Joiner.on(" ").skipNulls().join(nazwisko, imie, funkcja != null ? "(" + funkcja + ")" : null);
    }
}
