/*
 * Builds the HTML of a report for a date range. wygenerujSprawozdanie starts from the global
 * template variables. It adds the period bounds, a printable description of the period and a
 * filled Sprawozdanie object. It then renders the FreeMarker template sprawozdaniaMRPiPS/page.ftl
 * with them. uzupelnijSprawozdanie fills the object's four sections with 38 separate
 * SprawozdanieMapper calls, all over the same dataOd–dataDo range. SprawozdanieController calls in
 * only between creating and clearing the temporary tables of UzupelnienieProceduraOsobaService.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.sprawozdania.sprawozdaniaMinisterialne;

import com.google.common.collect.ImmutableList;

import freemarker.template.TemplateException;

import java.io.IOException;
import java.time.LocalDate;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKarta.mapper.SprawozdanieMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.sprawozdania.KryteriaSprawozdania;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Plec;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.PowodZakonczenia;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypJednostkiPrzeciwdzialajacejPrzemocy;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypOsoby;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypZespolu;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.freemarker.GenericWydrukService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.freemarker.ParseWydrukService;

@Service
public class SprawozdanieService {
    @Autowired
    private GenericWydrukService genericWydruk;
    @Autowired
    private ParseWydrukService parseWydruk;
    @Autowired
    private SprawozdanieMapper sprawozdanieMapper;

    /**
     * Renders the report into a String and throws the template and I/O errors, which the
     * controller catches. The template sees the variables dataOd, dataDo, wOkresie and
     * sprawozdanie on top of the global ones.
     */
    public String wygenerujSprawozdanie(KryteriaSprawozdania kryteriaSprawozdania) throws IOException, TemplateException {
        // The returned map is extended in place with the report-specific keys below. Any global
        // entry with one of those names would be replaced.
        Map<String, Object> mapaZmiennych = genericWydruk.mapaZmiennychGlobalnych();
        mapaZmiennych.put("dataOd", kryteriaSprawozdania.dataOd());
        mapaZmiennych.put("dataDo", kryteriaSprawozdania.dataDo());
        mapaZmiennych.put("wOkresie", kryteriaSprawozdania.zaOkresOpisNaWydruk());
        // The same two dates that label the report also bound every count inside it, so the header
        // and the figures always describe one period.
        mapaZmiennych.put("sprawozdanie", uzupelnijSprawozdanie(kryteriaSprawozdania.dataOd(), kryteriaSprawozdania.dataDo()));
        // The template is loaded by path through the instance, while the rendering itself is the
        // static process call on the map built above.
        return ParseWydrukService.process(parseWydruk.load("sprawozdaniaMRPiPS/page.ftl"), mapaZmiennych);
    }

    /**
     * Runs one mapper query per report field and puts the results into four section objects. The
     * queries are independent of each other, so their order does not matter. None of the results
     * are checked or combined here.
     */
    private Sprawozdanie uzupelnijSprawozdanie(LocalDate dataOd, LocalDate dataDo) {
        Sprawozdanie.DzialaniaZIiGDP dzialaniaZIiGDP = new Sprawozdanie.DzialaniaZIiGDP();
        dzialaniaZIiGDP.setProceduryKontynuowane(sprawozdanieMapper.proceduryKontynuowaneWOkresie(dataOd, dataDo));
        // The overall count uses the same query as the per-unit rows, with null where those rows
        // pass a unit type. Five unit types follow.
        dzialaniaZIiGDP.setKartySporzadzaneOgolem(sprawozdanieMapper.kartyAWszczeteWOkeresiePrzezPodmiot(dataOd, dataDo, null));
        dzialaniaZIiGDP.setKartySporzadzanePrzezJOPS(sprawozdanieMapper.kartyAWszczeteWOkeresiePrzezPodmiot(dataOd, dataDo, TypJednostkiPrzeciwdzialajacejPrzemocy.JOPS));
        dzialaniaZIiGDP.setKartySporzadzanePrzezGKRPA(sprawozdanieMapper.kartyAWszczeteWOkeresiePrzezPodmiot(dataOd, dataDo, TypJednostkiPrzeciwdzialajacejPrzemocy.GKRPA));
        dzialaniaZIiGDP.setKartySporzadzanePrzezPolicje(sprawozdanieMapper.kartyAWszczeteWOkeresiePrzezPodmiot(dataOd, dataDo, TypJednostkiPrzeciwdzialajacejPrzemocy.POLICJA));
        dzialaniaZIiGDP.setKartySporzadzanePrzezOswiate(sprawozdanieMapper.kartyAWszczeteWOkeresiePrzezPodmiot(dataOd, dataDo, TypJednostkiPrzeciwdzialajacejPrzemocy.OSWIATA));
        dzialaniaZIiGDP.setKartySporzadzanePrzezOchroneZdrowia(sprawozdanieMapper.kartyAWszczeteWOkeresiePrzezPodmiot(dataOd, dataDo, TypJednostkiPrzeciwdzialajacejPrzemocy.OCHRONA_ZDROWIA));
        dzialaniaZIiGDP.setRodzinyWobecKtorychWszczetoProcedure(sprawozdanieMapper.rodzinyZRozpoczeciemProceduryWOkresie(dataOd, dataDo));
        dzialaniaZIiGDP.setKartyAKontunuujaceProcedure(sprawozdanieMapper.kartyAKontynuujaceProcedureWOkresie(dataOd, dataDo));
        // One query serves both form types. Only the Karta.Typ argument differs, C here and D on
        // the next line.
        dzialaniaZIiGDP.setKartyCWRamachProcedury(sprawozdanieMapper.kartyTypuWypelnioneWOkresie(dataOd, dataDo, Karta.Typ.C));
        dzialaniaZIiGDP.setKartyDWRamachProcedury(sprawozdanieMapper.kartyTypuWypelnioneWOkresie(dataOd, dataDo, Karta.Typ.D));

        Sprawozdanie.DzialaniaZIiGDPCzesc2 dzialaniaZIiGDPCzesc2 = new Sprawozdanie.DzialaniaZIiGDPCzesc2();
        // Meetings are counted by team type. ZI is counted alone here, while GR and GDP are
        // counted together as one figure two lines down.
        dzialaniaZIiGDPCzesc2.setSpotkaniaZespolow(sprawozdanieMapper.spotkaniaZrealizowaneWOkresie(dataOd, dataDo, ImmutableList.of(TypZespolu.ZI)));
        dzialaniaZIiGDPCzesc2.setGrupyPowolane(sprawozdanieMapper.grupyPowolaneWOkresie(dataOd, dataDo));
        dzialaniaZIiGDPCzesc2.setSpotkaniaGrup(sprawozdanieMapper.spotkaniaZrealizowaneWOkresie(dataOd, dataDo, ImmutableList.of(TypZespolu.GR, TypZespolu.GDP)));
        dzialaniaZIiGDPCzesc2.setZawiadominiaPolicji(sprawozdanieMapper.powiadomieniaPolicji(dataOd, dataDo));
        dzialaniaZIiGDPCzesc2.setOsobySkierowaneDoOsrodkowWsparcia(sprawozdanieMapper.osobyUmieszczeniaWPlacowceWsparcia(dataOd, dataDo));
        dzialaniaZIiGDPCzesc2.setRodzinySkierowaneDoOsrodkowWsparcia(sprawozdanieMapper.rodzinyUmieszczeniaWPlacowceWsparcia(dataOd, dataDo));
        dzialaniaZIiGDPCzesc2.setOsobyPrzypadkiOdebraniaDziecka(sprawozdanieMapper.osobyPrzypadkiOdebraniaDziecka(dataOd, dataDo));
        dzialaniaZIiGDPCzesc2.setRodzinyPrzypadkiOdebraniaDziecka(sprawozdanieMapper.rodzinyPrzypadkiOdebraniaDziecka(dataOd, dataDo));
        // The total again uses null for the reason. Only two specific reasons are queried after
        // it, so this section shows no other reason separately.
        dzialaniaZIiGDPCzesc2.setProceduryZakonczoneOgolem(sprawozdanieMapper.zakonczoneProceduryZPowodu(dataOd, dataDo, null));
        dzialaniaZIiGDPCzesc2.setProceduryZakonczoneUstaniePrzemocy(sprawozdanieMapper.zakonczoneProceduryZPowodu(dataOd, dataDo, PowodZakonczenia.USTANIE_PRZEMOCY));
        dzialaniaZIiGDPCzesc2.setProceduryZakonczoneBezzasadnoscDzialan(sprawozdanieMapper.zakonczoneProceduryZPowodu(dataOd, dataDo, PowodZakonczenia.BRAK_ZASADNOSCI));

        // Each person block makes eight calls. These are OFIARA and SPRAWCA, each with one total
        // and three age bands.
        Sprawozdanie.CharakterystykaOsob charakterystykaKobietyWOkresie = new Sprawozdanie.CharakterystykaOsob();
        // The two trailing arguments are the age bounds. null,null gives the total row. The bands
        // passed are null–17, 18–67 and 68–null, so consecutive bands meet with no integer age
        // left between them.
        charakterystykaKobietyWOkresie.setDoznajacyPrzmocyOgolem(sprawozdanieMapper.charakterystykaOsobWOkresie(dataOd, dataDo, TypOsoby.OFIARA, Plec.K, null, null));
        charakterystykaKobietyWOkresie.setDoznajacyPrzemocyWWiekuDo18Lat(sprawozdanieMapper.charakterystykaOsobWOkresie(dataOd, dataDo, TypOsoby.OFIARA, Plec.K, null, 17));
        charakterystykaKobietyWOkresie.setDoznajacyPrzemocyWWiekuOd18Do67Lat(sprawozdanieMapper.charakterystykaOsobWOkresie(dataOd, dataDo, TypOsoby.OFIARA, Plec.K, 18, 67));
        charakterystykaKobietyWOkresie.setDoznajacyPrzemocyWWiekuPowyzej67Lat(sprawozdanieMapper.charakterystykaOsobWOkresie(dataOd, dataDo, TypOsoby.OFIARA, Plec.K, 68, null));
        charakterystykaKobietyWOkresie.setStosujacyPrzemocOgolem(sprawozdanieMapper.charakterystykaOsobWOkresie(dataOd, dataDo, TypOsoby.SPRAWCA, Plec.K, null, null));
        charakterystykaKobietyWOkresie.setStosujacyPrzemocWWiekuDo18Lat(sprawozdanieMapper.charakterystykaOsobWOkresie(dataOd, dataDo, TypOsoby.SPRAWCA, Plec.K, null, 17));
        charakterystykaKobietyWOkresie.setStosujacyPrzemocWWiekuOd18Do67Lat(sprawozdanieMapper.charakterystykaOsobWOkresie(dataOd, dataDo, TypOsoby.SPRAWCA, Plec.K, 18, 67));
        charakterystykaKobietyWOkresie.setStosujacyPrzemocWWiekuPowyzej67Lat(sprawozdanieMapper.charakterystykaOsobWOkresie(dataOd, dataDo, TypOsoby.SPRAWCA, Plec.K, 68, null));

        // Mirrors the block above with Plec.M in place of Plec.K. Every argument, including the
        // age bands, stays the same.
        Sprawozdanie.CharakterystykaOsob charakterystykaMezczyzniWOkresie = new Sprawozdanie.CharakterystykaOsob();
        charakterystykaMezczyzniWOkresie.setDoznajacyPrzmocyOgolem(sprawozdanieMapper.charakterystykaOsobWOkresie(dataOd, dataDo, TypOsoby.OFIARA, Plec.M, null, null));
        charakterystykaMezczyzniWOkresie.setDoznajacyPrzemocyWWiekuDo18Lat(sprawozdanieMapper.charakterystykaOsobWOkresie(dataOd, dataDo, TypOsoby.OFIARA, Plec.M, null, 17));
        charakterystykaMezczyzniWOkresie.setDoznajacyPrzemocyWWiekuOd18Do67Lat(sprawozdanieMapper.charakterystykaOsobWOkresie(dataOd, dataDo, TypOsoby.OFIARA, Plec.M, 18, 67));
        charakterystykaMezczyzniWOkresie.setDoznajacyPrzemocyWWiekuPowyzej67Lat(sprawozdanieMapper.charakterystykaOsobWOkresie(dataOd, dataDo, TypOsoby.OFIARA, Plec.M, 68, null));
        charakterystykaMezczyzniWOkresie.setStosujacyPrzemocOgolem(sprawozdanieMapper.charakterystykaOsobWOkresie(dataOd, dataDo, TypOsoby.SPRAWCA, Plec.M, null, null));
        charakterystykaMezczyzniWOkresie.setStosujacyPrzemocWWiekuDo18Lat(sprawozdanieMapper.charakterystykaOsobWOkresie(dataOd, dataDo, TypOsoby.SPRAWCA, Plec.M, null, 17));
        charakterystykaMezczyzniWOkresie.setStosujacyPrzemocWWiekuOd18Do67Lat(sprawozdanieMapper.charakterystykaOsobWOkresie(dataOd, dataDo, TypOsoby.SPRAWCA, Plec.M, 18, 67));
        charakterystykaMezczyzniWOkresie.setStosujacyPrzemocWWiekuPowyzej67Lat(sprawozdanieMapper.charakterystykaOsobWOkresie(dataOd, dataDo, TypOsoby.SPRAWCA, Plec.M, 68, null));

        // The sections are attached only once all queries have returned, so the template never
        // receives a partly filled report.
        Sprawozdanie sprawozdanie = new Sprawozdanie();
        sprawozdanie.setDzialaniaZIiGDP(dzialaniaZIiGDP);
        sprawozdanie.setDzialaniaZIiGDPCzesc2(dzialaniaZIiGDPCzesc2);
        sprawozdanie.setCharakterystykaKobiety(charakterystykaKobietyWOkresie);
        sprawozdanie.setCharakterystykaMezczyzni(charakterystykaMezczyzniWOkresie);
        return sprawozdanie;
    }
}
