/*
 * Builds the violence monitoring card for a date range and renders it through Freemarker.
 * przygotujWydruk starts from the global print variables, adds the period bounds and its
 * description, then calls uzupelnijKarte. That method fills the sections of a new KartaMonitoringu
 * from MyBatis mapper queries and uses uzupelnijCharakterystyke once for victims and once for
 * perpetrators. Every query receives the same dataOd and dataDo. Apart from its injected beans,
 * the service keeps no state between calls.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.sprawozdania.KartaMonitoringuZjawiskaPrzemocy;

import static pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypJednostkiPrzeciwdzialajacejPrzemocy.GKRPA;
import static pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypJednostkiPrzeciwdzialajacejPrzemocy.JOPS;
import static pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypJednostkiPrzeciwdzialajacejPrzemocy.OCHRONA_ZDROWIA;
import static pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypJednostkiPrzeciwdzialajacejPrzemocy.OPIEKA_PSYCHOLOG;
import static pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypJednostkiPrzeciwdzialajacejPrzemocy.OSWIATA;
import static pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypJednostkiPrzeciwdzialajacejPrzemocy.POLICJA;
import static pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypJednostkiPrzeciwdzialajacejPrzemocy.ZANDARMERIA_WOJ;

import freemarker.template.TemplateException;

import java.io.IOException;
import java.time.LocalDate;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKarta.mapper.KartaMonitoringuZjawiskaPrzemocyMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.sprawozdania.KryteriaSprawozdania;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.proceduraOsoba.KategoriaPrzemocyDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.programResocjalizacyjny.ProgramResocjalizacyjny;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Plec;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.PowodZakonczenia;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypOsoby;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.freemarker.GenericWydrukService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.freemarker.ParseWydrukService;

/**
 * Fills the violence monitoring card (KMZP) for a period and renders it with Freemarker. Each
 * figure is the list of rows a mapper query returns; the template shows their count (and rows).
 */
@Service
public class KartaMonitoringuService {
    @Autowired
    private GenericWydrukService genericWydruk;
    @Autowired
    private ParseWydrukService parseWydruk;
    @Autowired
    private KartaMonitoringuZjawiskaPrzemocyMapper mapper;

    /**
     * Renders kartaMonitoringu/page.ftl with the global print variables, the period bounds, the
     * period description and the filled KartaMonitoringu as "karta".
     */
    public String przygotujWydruk(KryteriaSprawozdania kryteriaSprawozdania) throws IOException, TemplateException {
        // The four puts below write into the map returned by mapaZmiennychGlobalnych, so they
        // overwrite any global variables named dataOd, dataDo, wOkresie or karta.
        Map<String, Object> mapaZmiennych = genericWydruk.mapaZmiennychGlobalnych();
        mapaZmiennych.put("dataOd", kryteriaSprawozdania.dataOd());
        mapaZmiennych.put("dataDo", kryteriaSprawozdania.dataDo());
        mapaZmiennych.put("wOkresie", kryteriaSprawozdania.zaOkresOpisNaWydruk());
        // The card is filled before the template is loaded, so a failing query stops the print
        // before any template work starts.
        mapaZmiennych.put("karta", uzupelnijKarte(kryteriaSprawozdania.dataOd(), kryteriaSprawozdania.dataDo()));
        // A missing template or an error while processing it reaches the caller as IOException or
        // TemplateException. On success the whole rendered text is returned as a String.
        return ParseWydrukService.process(parseWydruk.load("kartaMonitoringu/page.ftl"), mapaZmiennych);
    }

    /**
     * Runs 47 mapper queries one after another for one card: 14 for scale, 9 for effectiveness, 9
     * each for the two person characteristics, and 6 for forms of violence.
     */
    private KartaMonitoringu uzupelnijKarte(LocalDate dataOd, LocalDate dataDo) {
        // The sections are filled in place through their getters, so each getter must already
        // return an object on a new card, or the setters below would throw a NullPointerException.
        KartaMonitoringu karta = new KartaMonitoringu();

        KartaMonitoringu.SkalaZjawiskaPrzemocy skala = karta.getSkalaZjawiskaPrzemocy();
        // Each of the seven body types is queried twice: this first group counts A cards started
        // in the period, and the group below counts A cards continued in it.
        skala.setKartyAWszczetePrzezPolicje(mapper.kartyAWszczeteWOkeresiePrzezPodmiot(dataOd, dataDo, POLICJA));
        skala.setKartyAWszczetePrzezOps(mapper.kartyAWszczeteWOkeresiePrzezPodmiot(dataOd, dataDo, JOPS));
        skala.setKartyAWszczetePrzezGkrpa(mapper.kartyAWszczeteWOkeresiePrzezPodmiot(dataOd, dataDo, GKRPA));
        skala.setKartyAWszczetePrzezOswiate(mapper.kartyAWszczeteWOkeresiePrzezPodmiot(dataOd, dataDo, OSWIATA));
        skala.setKartyAWszczetePrzezOchroneZdrowia(mapper.kartyAWszczeteWOkeresiePrzezPodmiot(dataOd, dataDo, OCHRONA_ZDROWIA));
        skala.setKartyAWszczetePrzezZandarmerieWojskowa(mapper.kartyAWszczeteWOkeresiePrzezPodmiot(dataOd, dataDo, ZANDARMERIA_WOJ));
        skala.setKartyAWszczetePrzezPsychologa(mapper.kartyAWszczeteWOkeresiePrzezPodmiot(dataOd, dataDo, OPIEKA_PSYCHOLOG));
        // These are the same seven body types in the same order as the started group, so each
        // started row has a matching continued row.
        skala.setKartyAKontynuowanePrzezPolicje(mapper.kartyAKontynuowaneWOkeresiePrzezPodmiot(dataOd, dataDo, POLICJA));
        skala.setKartyAKontynuowanePrzezOps(mapper.kartyAKontynuowaneWOkeresiePrzezPodmiot(dataOd, dataDo, JOPS));
        skala.setKartyAKontynuowanePrzezGkrpa(mapper.kartyAKontynuowaneWOkeresiePrzezPodmiot(dataOd, dataDo, GKRPA));
        skala.setKartyAKontynuowanePrzezOswiate(mapper.kartyAKontynuowaneWOkeresiePrzezPodmiot(dataOd, dataDo, OSWIATA));
        skala.setKartyAKontynuowanePrzezOchroneZdrowia(mapper.kartyAKontynuowaneWOkeresiePrzezPodmiot(dataOd, dataDo, OCHRONA_ZDROWIA));
        skala.setKartyAKontynuowanePrzezZandarmerieWojskowa(mapper.kartyAKontynuowaneWOkeresiePrzezPodmiot(dataOd, dataDo, ZANDARMERIA_WOJ));
        skala.setKartyAKontynuowanePrzezPsychologa(mapper.kartyAKontynuowaneWOkeresiePrzezPodmiot(dataOd, dataDo, OPIEKA_PSYCHOLOG));

        KartaMonitoringu.EfektywnoscPrzeciwdzialaniaPrzemocy efektywnosc = karta.getEfektywnoscPrzeciwdzialaniaPrzemocy();
        // Repeat initiation and withdrawal use only the period. The queries below also pass an
        // enum: a closure reason, card type C or D, or program type KE or PT.
        efektywnosc.setRodzinyZPonownymWszczeciemProcedury(mapper.rodzinyZPonownymWszczeciemProcedury(dataOd, dataDo));
        efektywnosc.setOdstapieniaOdWszczeciaProcedury(mapper.odstapieniaOdProceduryWOkresie(dataOd, dataDo));
        // The two closure figures differ only in the PowodZakonczenia value passed,
        // USTANIE_PRZEMOCY or BRAK_ZASADNOSCI.
        efektywnosc.setProceduryZakonczoneZPowoduUstaniaPrzemocy(mapper.proceduryZakonczoneZPowoduWOkresie(dataOd, dataDo, PowodZakonczenia.USTANIE_PRZEMOCY));
        efektywnosc.setProceduryZakonczoneZPowoduBrakuZasadnosci(mapper.proceduryZakonczoneZPowoduWOkresie(dataOd, dataDo, PowodZakonczenia.BRAK_ZASADNOSCI));
        efektywnosc.setWypelnioneKartyC(mapper.kartyTypuWypelnioneWOkresie(dataOd, dataDo, Karta.Typ.C));
        efektywnosc.setWypelnioneKartyD(mapper.kartyTypuWypelnioneWOkresie(dataOd, dataDo, Karta.Typ.D));
        efektywnosc.setSkierowaniaDoProgramowKe(mapper.skierowaniaDoProgramuTypuWOkresie(dataOd, dataDo, ProgramResocjalizacyjny.Typ.KE));
        efektywnosc.setSkierowaniaDoProgramowPt(mapper.skierowaniaDoProgramuTypuWOkresie(dataOd, dataDo, ProgramResocjalizacyjny.Typ.PT));
        efektywnosc.setWnioskiOWykroczeniu(mapper.wnioskiOPopelnieniuWykroczeniaWOkresie(dataOd, dataDo));

        // The same nine queries fill both characteristics, and only typ differs: OFIARA for
        // persons experiencing violence, SPRAWCA for persons using it.
        uzupelnijCharakterystyke(karta.getCharakterystykaOsobDoznajacychPrzemocy(), TypOsoby.OFIARA, dataOd, dataDo);
        uzupelnijCharakterystyke(karta.getCharakterystykaOsobStosujacychPrzemoc(), TypOsoby.SPRAWCA, dataOd, dataDo);

        KartaMonitoringu.FormyPrzemocy formy = karta.getFormyPrzemocy();
        // All six form figures come from one query that differs only in the form passed.
        // ZANIEDBANIE fills the children's field, and CYBERPRZEMOC fills the electronic-means
        // field.
        formy.setOsobyDotknietePrzemocaFizyczna(mapper.ofiaryWgKategoriiPrzemocyWOkresie(dataOd, dataDo, KategoriaPrzemocyDTO.Forma.FIZYCZNA));
        formy.setOsobyDotknietePrzemocaPsychiczna(mapper.ofiaryWgKategoriiPrzemocyWOkresie(dataOd, dataDo, KategoriaPrzemocyDTO.Forma.PSYCHICZNA));
        formy.setOsobyDotknietePrzemocaSeksualna(mapper.ofiaryWgKategoriiPrzemocyWOkresie(dataOd, dataDo, KategoriaPrzemocyDTO.Forma.SEKSUALNA));
        formy.setOsobyDotknietePrzemocaEkonomiczna(mapper.ofiaryWgKategoriiPrzemocyWOkresie(dataOd, dataDo, KategoriaPrzemocyDTO.Forma.EKONOMICZNA));
        formy.setDzieciDotknieteZaniedbaniem(mapper.ofiaryWgKategoriiPrzemocyWOkresie(dataOd, dataDo, KategoriaPrzemocyDTO.Forma.ZANIEDBANIE));
        formy.setOsobyDotknietePrzemocaPrzezSrodkiElektroniczne(mapper.ofiaryWgKategoriiPrzemocyWOkresie(dataOd, dataDo, KategoriaPrzemocyDTO.Forma.CYBERPRZEMOC));
        return karta;
    }

    /**
     * Ages are inclusive whole years; adults are 18-60 and 61 and over (minors have their own
     * rows), null leaves a side open.
     */
    private void uzupelnijCharakterystyke(KartaMonitoringu.CharakterystykaOsoby ch, TypOsoby typ, LocalDate dataOd, LocalDate dataDo) {
        // The bounds are inclusive whole years. Someone aged 60 counts in the 18-60 row only, and
        // someone aged 61 counts in the row whose upper bound is null, which is open. With these
        // two rows, adults of 18 and over are all covered without overlap.
        ch.setKobietyWWiekuDo60Lat(mapper.osobyWgPlciWWiekuWOkresie(dataOd, dataDo, Plec.K, typ, 18, 60));
        ch.setKobietyWWiekuPowyzej60Lat(mapper.osobyWgPlciWWiekuWOkresie(dataOd, dataDo, Plec.K, typ, 61, null));
        // The per-sex addiction query takes no age limits, so these rows are not split at 18 or
        // 61.
        ch.setKobietyPoSpozyciu(mapper.osobyWgPlciZUzaleznieniamiWOkresie(dataOd, dataDo, Plec.K, typ));
        ch.setMezczyzniWWiekuDo60Lat(mapper.osobyWgPlciWWiekuWOkresie(dataOd, dataDo, Plec.M, typ, 18, 60));
        ch.setMezczyzniWWiekuPowyzej60Lat(mapper.osobyWgPlciWWiekuWOkresie(dataOd, dataDo, Plec.M, typ, 61, null));
        ch.setMezczyzniPoSpozyciu(mapper.osobyWgPlciZUzaleznieniamiWOkresie(dataOd, dataDo, Plec.M, typ));
        // Minors are counted twice: once in total and once for those with addictions. Neither
        // figure is split by sex.
        ch.setNiepelnoletniOgolem(mapper.maloletniWOkresie(dataOd, dataDo, typ));
        ch.setNiepelnoletniZUzaleznieniami(mapper.maloletniZUzaleznieniamiWOkresie(dataOd, dataDo, typ));
        // The figure for psychological disorders is taken for the whole period and this typ only,
        // with no split by sex or age.
        ch.setOsobyZZaburzeniamiPsychicznymi(mapper.osobyZZaburzeniamiPsychicznymi(dataOd, dataDo, typ));
    }
}
