/*
 * Produces the printable text of a template by replacing each #blokN# marker in its content with
 * the text of the block numbered N.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service;

import java.util.regex.Matcher;

import org.springframework.stereotype.Component;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.szablony.SzablonWydruku;

@Component
public class SzablonWydrukuService {

    public String wersjaDoDruku(SzablonWydruku szablonWydruku) {
        return trescZBlokamiFtl(szablonWydruku);
    }

    private String trescZBlokamiFtl(SzablonWydruku szablonWydruku) {
        // The reduce starts from the template text and applies each block in turn. The combiner
        // runs only for parallel streams. The marker is a regex, and quoteReplacement keeps any $
        // or \ in block text literal. For example, #blok1# does not match inside #blok12#.
        return szablonWydruku.getBlokiFtl()
                .stream()
                .reduce(szablonWydruku.getTresc(), (tresc, blok) -> tresc.replaceAll(stworzWzorzecBloku(String.valueOf(blok.getNumer())), Matcher.quoteReplacement(blok.getTresc())), (poprzedni, nastepny) -> poprzedni);
    }

    private String stworzWzorzecBloku(String numerBloku) {
        return "#blok" + numerBloku + "#";
    }
}
