/*
 * One version heading from the changelog, with the changes listed under it.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.narzedzia;

import java.util.List;

import lombok.Data;

@Data
public class Wersja {
    private String opis;
    private List<Zmiana> zmiany;
}
