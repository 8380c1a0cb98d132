/*
 * Data holder recording, for one form of violence, whether it targeted adults, minors or both,
 * keyed to a procedure-person record.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.proceduraOsoba;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class KategoriaPrzemocyDTO {

    /**
     * Equality and hash use only proceduraOsobaId and forma, so entries differing just in id or
     * flags compare equal.
     */
    @EqualsAndHashCode.Exclude
    private Long id;

    private Long proceduraOsobaId;

    private Forma forma;

    @EqualsAndHashCode.Exclude
    private boolean wobecDoroslych;

    @EqualsAndHashCode.Exclude
    private boolean wobecMaloletnich;

    public boolean jestPrzemoc() {
        return wobecDoroslych || wobecMaloletnich;
    }

    public enum Forma {
        FIZYCZNA,
        PSYCHICZNA,
        SEKSUALNA,
        EKONOMICZNA,
        ZANIEDBANIE,
        CYBERPRZEMOC
    }
}
