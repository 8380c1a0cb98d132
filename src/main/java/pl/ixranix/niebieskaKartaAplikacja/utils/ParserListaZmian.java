/*
 * Reads the "/zmiany.txt" servlet resource as UTF-8 text and turns each non-empty line into a
 * Zmiana holding the line as HTML and a running number. Lines starting with "-" or "/" get an
 * indent span and a "<br />", and they move the counter.
 */
package pl.ixranix.niebieskaKartaAplikacja.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.ServletContext;

import org.apache.commons.lang.StringUtils;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.narzedzia.Zmiana;

public class ParserListaZmian {

    public static List<Zmiana> parsuj(ServletContext sc) throws IOException {
        List<Zmiana> listaZmian = new LinkedList<Zmiana>();
        try ( BufferedReader br = new BufferedReader(new InputStreamReader(sc.getResourceAsStream("/zmiany.txt"), "UTF-8"))) {
            String line;
            int i = 0;
            String wciecie = "<span style='margin-left: 15px;'></span>";
            // Lines with neither prefix keep the current number: "/v2", "-a", "-b", "x" give 0, 1,
            // 2, 2. A blank line adds nothing and leaves the counter unchanged.
            while (null != (line = br.readLine())) {
                // "-" marks an indented, counted entry; "/" marks an indented entry that resets the counter
                if (line.startsWith("-")) {
                    line = line.replaceFirst("-", wciecie) + "<br />";
                    i++;
                } else if (line.startsWith("/")) {
                    line = line.replaceFirst("/", wciecie) + "<br />";
                    i=0;
                }
                if (StringUtils.isNotEmpty(line)) {
                    Zmiana zm = new Zmiana();
                    zm.setLp(i);
                    zm.setOpis(line);
                    listaZmian.add(zm);
                }
            }
        } catch (IOException wyjatekIO) {
            throw wyjatekIO;
        }

        return listaZmian;
    }
}
