/*
 * Builds default, unselected option lists for a form from a flat key-value map returned by
 * KartaProperties.kartaAProperties(). Each method loads that map afresh, reads a count stored
 * under one key, then reads the entries numbered 1 through that count under keys built from the
 * same prefix. Each text is wrapped in a model object whose choices are set to NIE or false. A
 * missing key whose lookup yields null makes toString throw a NullPointerException, and the
 * checked IOException from loading escapes unchecked through @SneakyThrows.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.service.importKart;

import com.google.common.base.MoreObjects;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.springframework.stereotype.Service;

import pl.ixranix.niebieska_karta.v20150120.KartaProperties;
import pl.ixranix.niebieska_karta.v20150120.Opcja2;
import pl.ixranix.niebieska_karta.v20150120.OpcjaTekst;
import pl.ixranix.niebieska_karta.v20150120.a.FormaPrzemocy;
import pl.ixranix.niebieska_karta.v20150120.a.GrupaFormPrzemocy;
import pl.ixranix.niebieska_karta.v20150120.a.Podju119teDziau142anie;
import pl.ixranix.niebieska_karta.v20150120.a.Zachowanie;

@Service
public class PropertiesLoader {

    private static Map<String, Object> mapaPropertisow() throws IOException {
        return KartaProperties.kartaAProperties();
    }

    @SneakyThrows
    List<OpcjaTekst> opcjeSekcji(String punkt) {
        Map<String, Object> _mapaOpcji = mapaPropertisow();
        List<OpcjaTekst> _opcje = new ArrayList<>();
        // The count sits under punkt + "_OP"; for punkt "A_15_P1" with count 3 the loop reads
        // A_15_P1_OP_1 to A_15_P1_OP_3. A non-numeric value throws NumberFormatException, and a
        // count of 0 or less yields an empty list.
        int liczbaOpcji = Integer.parseInt(_mapaOpcji.get(punkt + "_OP").toString());
        for (int w = 1; w < liczbaOpcji + 1; w++) {
            String _nazwa = _mapaOpcji.get(punkt + "_OP_" + w).toString();
            OpcjaTekst _opcja = new OpcjaTekst();
            _opcja.setNagłówek(_nazwa);
            _opcja.setWybrana(false);
            _opcje.add(_opcja);
        }
        return _opcje;
    }

    @SneakyThrows
    List<GrupaFormPrzemocy> listaGrupFormPrzemocy() {
        Map<String, Object> _mapaFormyPrzemocy = mapaPropertisow();
        List<GrupaFormPrzemocy> _grupy = new ArrayList<>();
        // Two-level layout: A_4_G is the group count, A_4_G_g the group name, A_4_G_g_W that
        // group's form count, A_4_G_g_W_w each form name; group 2, form 3 reads A_4_G_2_W_3.
        int liczbaGrup = Integer.parseInt(_mapaFormyPrzemocy.get("A_4_G").toString());
        for (int g = 1; g < liczbaGrup + 1; g++) {
            int liczbaWartosci = Integer.parseInt(_mapaFormyPrzemocy.get("A_4_G_" + g + "_W").toString());
            // The form list is supplied here so that getWTymFormy().add below has a list to append
            // to.
            GrupaFormPrzemocy _grupa = new GrupaFormPrzemocy().withWTymFormy(new ArrayList<>());
            String _nazwaGrupy = _mapaFormyPrzemocy.get("A_4_G_" + g).toString();
            _grupa.setNazwa(_nazwaGrupy);
            for (int w = 1; w < liczbaWartosci + 1; w++) {
                FormaPrzemocy _formaPrzemocy = new FormaPrzemocy();
                String _nazwaFormy = _mapaFormyPrzemocy.get("A_4_G_" + g + "_W_" + w).toString();
                _formaPrzemocy.setNazwa(_nazwaFormy);
                _formaPrzemocy.getWobecDzieci().setCzyStosowana(Opcja2.NIE);
                _formaPrzemocy.getWobecDorosłych().setCzyStosowana(Opcja2.NIE);
                _grupa.getWTymFormy().add(_formaPrzemocy);
            }
            _grupy.add(_grupa);
        }
        return _grupy;
    }

    @SneakyThrows
    List<Podju119teDziau142anie> podjeteDzialania() {
        Map<String, Object> _mapaOpcji = mapaPropertisow();
        List<Podju119teDziau142anie> _podjeteDzialania = new ArrayList<>();
        int liczbaOpcji = Integer.parseInt(_mapaOpcji.get("A_16_G_1_W").toString());
        for (int o = 1; o < liczbaOpcji + 1; o++) {
            // The plain key is preferred and the "a"-suffixed key is the fallback, e.g.
            // A_16_G_1_W_2 then A_16_G_1_W_2a; Guava's firstNonNull throws NullPointerException
            // when both are null.
            String _nazwa = MoreObjects.firstNonNull(
                    _mapaOpcji.get("A_16_G_1_W_" + o),
                    _mapaOpcji.get("A_16_G_1_W_" + o + "a")
            ).toString();
            Podju119teDziau142anie _podjeteDzialanie = new Podju119teDziau142anie();
            _podjeteDzialanie.setNazwa(_nazwa);
            // Both sides start as not taken, so the imported card begins with no action marked.
            _podjeteDzialanie.getDlaPokrzywdzonej().setCzyZostałoPodjęte(Opcja2.NIE);
            _podjeteDzialanie.getDlaStosującejPrzemoc().setCzyZostałoPodjęte(Opcja2.NIE);
            _podjeteDzialania.add(_podjeteDzialanie);
        }
        return _podjeteDzialania;
    }

    @SneakyThrows
    List<Zachowanie> listaZachowan() {
        Map<String, Object> _mapaFormyPrzemocy = mapaPropertisow();
        List<Zachowanie> _zachowania = new ArrayList<>();
        // Single-level layout: A_6_G_1_W holds the count and A_6_G_1_W_1 onward hold the behaviour
        // names.
        int liczbaZachowan = Integer.parseInt(_mapaFormyPrzemocy.get("A_6_G_1_W").toString());
        for (int gw = 1; gw < liczbaZachowan + 1; gw++) {
            String _nazwa = _mapaFormyPrzemocy.get("A_6_G_1_W_" + gw).toString();
            Zachowanie _zachowanie = new Zachowanie();
            _zachowanie.setNazwa(_nazwa);
            _zachowanie.setOsobyPokrzywdzonej(Opcja2.NIE);
            _zachowanie.setOsobyStosujacejPrzemoc(Opcja2.NIE);
            _zachowania.add(_zachowanie);
        }
        return _zachowania;
    }

    @SneakyThrows
    List<OpcjaTekst> opcje() {
        Map<String, Object> _mapaOpcji = mapaPropertisow();
        List<OpcjaTekst> _opcje = new ArrayList<>();
        // Same shape as opcjeSekcji("A_15_P1"), except each entry may also be found under its
        // "a"-suffixed key.
        int liczbaOpcji = Integer.parseInt(_mapaOpcji.get("A_15_P1_OP").toString());
        for (int gw = 1; gw < liczbaOpcji + 1; gw++) {
            String _nazwa = MoreObjects.firstNonNull(
                    _mapaOpcji.get("A_15_P1_OP_" + gw),
                    _mapaOpcji.get("A_15_P1_OP_" + gw + "a")
            ).toString();
            OpcjaTekst _opcja = new OpcjaTekst();
            _opcja.setNagłówek(_nazwa);
            _opcja.setWybrana(false);
            _opcje.add(_opcja);
        }
        return _opcje;
    }
}
