/*
 * Builds blank, unselected option lists for the 2015-01-20 card form from the key/value map
 * returned by KartaProperties.kartaAProperties(). Each method reads a count key, then loops from 1
 * to that count reading numbered name keys, and creates one object per name with its choice set to
 * false or Opcja2.NIE. The map is fetched again on every call, and no state is kept between calls.
 * A missing count or name key makes toString throw a NullPointerException, and a non-numeric count
 * makes parseInt throw a NumberFormatException.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.service.importKartV20150120;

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
import pl.ixranix.niebieska_karta.v20150120.a.PodjęteDziałanie;
import pl.ixranix.niebieska_karta.v20150120.a.Zachowanie;

@Service
public class PropertiesLoader
{

    @SneakyThrows
    List<OpcjaTekst> opcjeSekcji(String punkt)
    {
        Map<String, Object> _mapaOpcji = mapaPropertisow();
        List<OpcjaTekst> _opcje = new ArrayList<OpcjaTekst>();

        int liczbaOpcji = Integer.parseInt(_mapaOpcji.get(punkt + "_OP").toString());

        // The bound is count + 1 because key numbering is 1-based and inclusive, so a count of 0
        // yields an empty list.
        for (int w = 1; w < liczbaOpcji + 1; w++)
        {
            String _nazwa = _mapaOpcji.get(punkt + "_OP_" + w).toString();

            OpcjaTekst _opcja = new OpcjaTekst();
            _opcja.setNagłówek(_nazwa);
            _opcja.setWybrana(false);

            _opcje.add(_opcja);

        }

        return _opcje;

    }

    /**
     * Builds two levels. "A_4_G" gives the group count. Group g takes its name from "A_4_G_g", its
     * form count from "A_4_G_g_W" and its forms from "A_4_G_g_W_w". For example, "A_4_G" = 2 and
     * "A_4_G_1_W" = 3 give two groups, and the first one holds three forms.
     */
    @SneakyThrows
    List<GrupaFormPrzemocy> listaGrupFormPrzemocy()
    {
        Map<String, Object> _mapaFormyPrzemocy = mapaPropertisow();
        List<GrupaFormPrzemocy> _grupy = new ArrayList<>();

        int liczbaGrup = Integer.parseInt(_mapaFormyPrzemocy.get("A_4_G").toString());

        for (int g = 1; g < liczbaGrup + 1; g++)
        {

            int liczbaWartosci = Integer.parseInt(
                    _mapaFormyPrzemocy.get("A_4_G_" + g + "_W").toString());

            // A fresh list is set here so that the adds in the inner loop have a target.
            GrupaFormPrzemocy _grupa = new GrupaFormPrzemocy().
                    withWTymFormy(new ArrayList<FormaPrzemocy>());

            String _nazwaGrupy = _mapaFormyPrzemocy.get("A_4_G_" + g).toString();
            _grupa.setNazwa(_nazwaGrupy);

            for (int w = 1; w < liczbaWartosci + 1; w++)
            {

                FormaPrzemocy _formaPrzemocy = new FormaPrzemocy();

                String _nazwaFormy = _mapaFormyPrzemocy.get("A_4_G_" + g + "_W_" + w).toString();
                _formaPrzemocy.setNazwa(_nazwaFormy);

                // Each form starts as not used, toward both children and adults.
                _formaPrzemocy.getWobecDzieci().setCzyStosowana(Opcja2.NIE);
                _formaPrzemocy.getWobecDorosłych().setCzyStosowana(Opcja2.NIE);

                _grupa.getWTymFormy().add(_formaPrzemocy);

            }


            _grupy.add(_grupa);
        }

        return _grupy;

    }

    /**
     * Each name is taken from "A_16_G_1_W_n" or, when that key is absent, from the same key with
     * an "a" suffix. If both are absent, firstNonNull throws a NullPointerException.
     */
    @SneakyThrows
    List<PodjęteDziałanie> podjeteDzialania()
    {
        Map<String, Object> _mapaOpcji = mapaPropertisow();
        List<PodjęteDziałanie> _podjeteDzialania = new ArrayList<PodjęteDziałanie>();

        int liczbaOpcji = Integer.parseInt(_mapaOpcji.get("A_16_G_1_W").toString());

        for (int o = 1; o < liczbaOpcji + 1; o++)
        {
            String _nazwa = MoreObjects.firstNonNull(_mapaOpcji.get("A_16_G_1_W_" + o),
                    _mapaOpcji.get("A_16_G_1_W_" + o + "a")).
                    toString();

            PodjęteDziałanie _podjeteDzialanie = new PodjęteDziałanie();
            _podjeteDzialanie.setNazwa(_nazwa);
            // Each action starts as not taken, for both the injured person and the person using
            // violence.
            _podjeteDzialanie.getDlaPokrzywdzonej().setCzyZostałoPodjęte(Opcja2.NIE);
            _podjeteDzialanie.getDlaStosującejPrzemoc().setCzyZostałoPodjęte(Opcja2.NIE);

            _podjeteDzialania.add(_podjeteDzialanie);

        }

        return _podjeteDzialania;

    }

    /**
     * Follows the same count-then-names pattern under "A_6_G_1_W". Both behaviour flags start at
     * Opcja2.NIE.
     */
    @SneakyThrows
    List<Zachowanie> listaZachowan()
    {
        Map<String, Object> _mapaFormyPrzemocy = mapaPropertisow();
        List<Zachowanie> _zachowania = new ArrayList<Zachowanie>();

        int liczbaZachowan = Integer.parseInt(
                _mapaFormyPrzemocy.get("A_6_G_1_W").toString());

        for (int gw = 1; gw < liczbaZachowan + 1; gw++)
        {

            String _nazwa = _mapaFormyPrzemocy.get("A_6_G_1_W_" + gw).toString();

            Zachowanie _zachowanie = new Zachowanie();
            _zachowanie.setNazwa(_nazwa);
            _zachowanie.setOsobyPokrzywdzonej(Opcja2.NIE);
            _zachowanie.setOsobyStosujacejPrzemoc(Opcja2.NIE);

            _zachowania.add(_zachowanie);

        }

        return _zachowania;

    }

    /**
     * Works like opcjeSekcji fixed to the "A_15_P1" prefix, but adds the "a"-suffix fallback for
     * each name key, as podjeteDzialania does.
     */
    @SneakyThrows
    List<OpcjaTekst> opcje()
    {
        Map<String, Object> _mapaOpcji = mapaPropertisow();
        List<OpcjaTekst> _opcje = new ArrayList<OpcjaTekst>();

        int liczbaOpcji = Integer.parseInt(_mapaOpcji.get("A_15_P1_OP").toString());

        for (int gw = 1; gw < liczbaOpcji + 1; gw++)
        {

            String _nazwa = MoreObjects.firstNonNull(_mapaOpcji.get("A_15_P1_OP_" + gw),
                    _mapaOpcji.get("A_15_P1_OP_" + gw + "a")).
                    toString();

            OpcjaTekst _opcja = new OpcjaTekst();
            _opcja.setNagłówek(_nazwa);
            _opcja.setWybrana(false);

            _opcje.add(_opcja);

        }

        return _opcje;

    }

    private static Map<String, Object> mapaPropertisow() throws IOException
    {
        return KartaProperties.kartaAProperties();
    }

}
