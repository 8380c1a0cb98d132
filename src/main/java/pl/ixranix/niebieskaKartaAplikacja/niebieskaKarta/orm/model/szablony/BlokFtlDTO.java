/*
 * Serializable transfer form of one numbered text block. It carries the block's own id, a Long id
 * of its owning template, a position number and the text content, with no mapping annotations of
 * its own.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.szablony;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Lombok's all-args constructor takes the fields in declaration order (id, idSzablonuWydruku,
 * numer, tresc), so reordering the fields silently changes what positional constructor calls
 * assign.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class BlokFtlDTO implements Serializable {
    private static final long serialVersionUID = 1L;
    private Long id;
    private Long idSzablonuWydruku;
    private Integer numer;
    private String tresc;

}
