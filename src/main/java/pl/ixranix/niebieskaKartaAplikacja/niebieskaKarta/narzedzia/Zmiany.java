/*
 * Reads the classpath resource zmiany.txt as UTF-8 lines and turns them into versions, each
 * holding its changes, in file order. wersje does the parsing, and wiersze supplies the raw lines,
 * rethrowing read failures unchecked.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.narzedzia;

import com.google.common.base.Throwables;
import com.google.common.collect.Iterables;
import com.google.common.io.Resources;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
@Getter
@Setter
public class Zmiany {
    @Value("classpath:zmiany.txt")
    private URL zmiany;

    // "/ " opens a new version, "- " adds a change to the last version; anything else is invalid
    public List<Wersja> wersje() {
        List<Wersja> wersje = new ArrayList<>();
        for (String wiersz : wiersze()) {
            if (wiersz.startsWith("/ ")) {
                Wersja wersja = new Wersja();
                // substring(2) drops the two-character marker, so the line "/ 1.2" gives the
                // description "1.2".
                wersja.setOpis(wiersz.substring(2));
                wersja.setZmiany(new ArrayList<Zmiana>());
                wersje.add(wersja);
            } else if (wiersz.startsWith("- ")) {
                Zmiana zmiana = new Zmiana();
                zmiana.setOpis(wiersz.substring(2));
                // A change line that comes before any version line has no list to join, and
                // getLast throws on the empty list.
                Iterables.getLast(wersje).getZmiany().add(zmiana);
            } else {
                // Blank lines fall here too and abort the whole parse with no message.
                throw new IllegalStateException();
            }
        }
        return wersje;
    }

    private List<String> wiersze() {
        try {
            return Resources.readLines(zmiany, StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Wraps the IOException in a RuntimeException.
            throw Throwables.propagate(e);
        }
    }
}
