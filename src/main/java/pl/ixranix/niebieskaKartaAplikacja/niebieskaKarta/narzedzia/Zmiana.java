package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.narzedzia;

import lombok.Data;

@Data
public class Zmiana {
    /**
     * Text of one "- " line, with the marker removed.
     */
    private String opis;

    /**
     * Ordinal of the entry within its group, set by ParserListaZmian.
     */
    private int lp;
}
