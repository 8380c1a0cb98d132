/*
 * Attachment categories; each constant's folder name is the lowercase form of its own name.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
@Getter
public enum TypZalacznika {
    KORESPONDENCJA("korespondencja"),
    MONITORING("monitoring"),
    NOTATKA("notatka"),
    SPOTKANIE("spotkanie");

    private final String nazwaFolderu;
}
