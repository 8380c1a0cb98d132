/*
 * Embeddable value with a surname and up to two given names, checked by Bean Validation length
 * rules. Lombok generates equality over all three fields.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych;

import com.google.common.base.Joiner;

import java.io.Serializable;

import javax.persistence.Embeddable;

import lombok.Data;

import org.hibernate.validator.constraints.Length;

@Embeddable
@Data
public class Imiona implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Length constraints pass on null, so only non-null values are checked against these bounds.
     */
    @Length(min = 3, max = 35, message = "{nazwisko.length}")
    private String nazwisko;
    @Length(min = 3, max = 20, message = "{imie.length}")
    private String imie1;
    /**
     * There is no minimum here, so the second given name may be empty as well as absent.
     */
    @Length(max = 20, message = "{imie.length}")
    private String imie2;

    @Override
    public String toString() {
        // Null parts are dropped, so imie1 "A", imie2 null and nazwisko "C" give "A C" with a
        // single space.
        return Joiner.on(" ").skipNulls().join(imie1, imie2, nazwisko);
    }
}
