/*
 * A plain holder for a person's id, names and birth date, with Lombok accessors and all-field
 * equality; its two getters join the present name parts with a space.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba;

import com.google.common.base.Joiner;

import java.time.LocalDate;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class OsobaDTO {

    private Long id;
    private String imie;
    private String nazwisko;

    private LocalDate dataUrodzenia;

    public String getImieNazwisko() {
        return Joiner.on(" ").skipNulls().join(getImie(), getNazwisko());

    }

    public String getNazwiskoImie() {
        return Joiner.on(" ").skipNulls().join(getNazwisko(), getImie());

    }
}
