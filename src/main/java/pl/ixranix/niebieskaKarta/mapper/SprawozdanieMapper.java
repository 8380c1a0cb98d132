package pl.ixranix.niebieskaKarta.mapper;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import lombok.NonNull;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Plec;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.PowodZakonczenia;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypJednostkiPrzeciwdzialajacejPrzemocy;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypOsoby;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypZespolu;

/**
 * Same layout as KartaMonitoringuZjawiskaPrzemocyMapper: each method feeds the L.p. rows in its
 * tag, and each result row is a map keyed by SQL column labels. Method names that appear in both
 * interfaces bind to statements in this interface's own namespace. Editing one report's query
 * therefore leaves the other unchanged.
 */
@Mapper
public interface SprawozdanieMapper {

    /**
     * L.p. 1 oraz 2
     *
     * @param dataOd data początku okresu sprawozdawczego
     * @param dataDo data końca okresu sprawozdawczego
     * @return Lista procedur spełniających parametry
     */
    List<Map<String, String>> proceduryKontynuowaneWOkresie(
            @Param("dataOd") @NonNull LocalDate dataOd,
            @Param("dataDo") @NonNull LocalDate dataDo
    );

    /**
     * L.p. 3 oraz 4
     *
     * @param dataOd    data początku okresu sprawozdawczego
     * @param dataDo    data końca okresu sprawozdawczego
     * @param typPodmiotu typ podmiotu, dla którego generowane jest sprawozdanie
     * @return Lista procedur spełniających parametry
     */
    List<Map<String, String>> kartyAWszczeteWOkeresiePrzezPodmiot(
            @Param("dataOd") @NonNull LocalDate dataOd,
            @Param("dataDo") @NonNull LocalDate dataDo,
            @Param("typPodmiotu") TypJednostkiPrzeciwdzialajacejPrzemocy typPodmiotu
    );

    /**
     * L.p. 5 i 6
     *
     * @param dataOd    data początku okresu sprawozdawczego
     * @param dataDo    data końca okresu sprawozdawczego
     * @return Lista procedur spełniających parametry
     */
    List<Map<String, String>> rodzinyZRozpoczeciemProceduryWOkresie(
            @Param("dataOd") @NonNull LocalDate dataOd,
            @Param("dataDo") @NonNull LocalDate dataDo
    );

    /**
     * L.p. 7 i 8
     *
     * @param dataOd    data początku okresu sprawozdawczego
     * @param dataDo    data końca okresu sprawozdawczego
     * @return Lista procedur spełniających parametry
     */
    List<Map<String, String>> kartyAKontynuujaceProcedureWOkresie(
            @Param("dataOd") @NonNull LocalDate dataOd,
            @Param("dataDo") @NonNull LocalDate dataDo
    );

    /**
     * L.p. 9 i 10
     *
     * @param dataOd           data początku okresu sprawozdawczego
     * @param dataDo           data końca okresu sprawozdawczego
     * @param typKarty         typ "Karty"
     * @return Lista procedur spełniających parametry
     */
    List<Map<String, String>> kartyTypuWypelnioneWOkresie(
            @Param("dataOd") @NonNull LocalDate dataOd,
            @Param("dataDo") @NonNull LocalDate dataDo,
            @Param("typKarty") @NonNull Karta.Typ typKarty
    );

    /**
     * L.p. 11 i 12
     *
     * @param dataOd          data początku okresu sprawozdawczego
     * @param dataDo          data końca okresu sprawozdawczego
     * @param typyZespolu     typy zespołu
     * @return Lista procedur spełniających parametry
     */
    List<Map<String, String>> spotkaniaZrealizowaneWOkresie(
            @Param("dataOd") @NonNull LocalDate dataOd,
            @Param("dataDo") @NonNull LocalDate dataDo,
            @Param("typyZespolu") @NonNull List<TypZespolu> typyZespolu
    );

    /**
     * L.p. 13 i 14
     *
     * @param dataOd          data początku okresu sprawozdawczego
     * @param dataDo          data końca okresu sprawozdawczego
     * @return Lista procedur spełniających parametry
     */
    List<Map<String, String>> grupyPowolaneWOkresie(
            @Param("dataOd") @NonNull LocalDate dataOd,
            @Param("dataDo") @NonNull LocalDate dataDo
    );

    /**
     * L.p. 15
     *
     * @param dataOd          data początku okresu sprawozdawczego
     * @param dataDo          data końca okresu sprawozdawczego
     * @return Lista procedur spełniających parametry
     */
    List<Map<String, String>> powiadomieniaPolicji(
            @Param("dataOd") @NonNull LocalDate dataOd,
            @Param("dataDo") @NonNull LocalDate dataDo
    );

    /**
     * L.p. 18 i 19
     *
     * @param dataOd          data początku okresu sprawozdawczego
     * @param dataDo          data końca okresu sprawozdawczego
     * @return Lista procedur spełniających parametry
     */
    List<Map<String, String>> osobyUmieszczeniaWPlacowceWsparcia(
            @Param("dataOd") @NonNull LocalDate dataOd,
            @Param("dataDo") @NonNull LocalDate dataDo
    );

    /**
     * L.p. 20 i 21
     *
     * @param dataOd          data początku okresu sprawozdawczego
     * @param dataDo          data końca okresu sprawozdawczego
     * @return Lista procedur spełniających parametry
     */
    List<Map<String, String>> rodzinyUmieszczeniaWPlacowceWsparcia(
            @Param("dataOd") @NonNull LocalDate dataOd,
            @Param("dataDo") @NonNull LocalDate dataDo
    );

    /**
     * L.p. 22 i 23
     *
     * @param dataOd          data początku okresu sprawozdawczego
     * @param dataDo          data końca okresu sprawozdawczego
     * @return Lista procedur spełniających parametry
     */
    List<Map<String, String>> osobyPrzypadkiOdebraniaDziecka(
            @Param("dataOd") @NonNull LocalDate dataOd,
            @Param("dataDo") @NonNull LocalDate dataDo
    );

    /**
     * L.p. 24 i 25
     *
     * @param dataOd          data początku okresu sprawozdawczego
     * @param dataDo          data końca okresu sprawozdawczego
     * @return Lista procedur spełniających parametry
     */
    List<Map<String, String>> rodzinyPrzypadkiOdebraniaDziecka(
            @Param("dataOd") @NonNull LocalDate dataOd,
            @Param("dataDo") @NonNull LocalDate dataDo
    );

    /**
     * L.p. 26 i 27
     *
     * @param dataOd          data początku okresu sprawozdawczego
     * @param dataDo          data końca okresu sprawozdawczego
     * @param powodZakonczenia powód zakończenia procedury
     * @return Lista procedur spełniających parametry
     */
    List<Map<String, String>> zakonczoneProceduryZPowodu(
            @Param("dataOd") @NonNull LocalDate dataOd,
            @Param("dataDo") @NonNull LocalDate dataDo,
            @Param("powodZakonczenia") PowodZakonczenia powodZakonczenia
    );

    /**
     * L.p. 34 - 38
     *
     * @param dataOd          data początku okresu sprawozdawczego
     * @param dataDo          data końca okresu sprawozdawczego
     * @param typ             typ osoby
     * @param plec            płeć osoby
     * @param wiekOd          od którego roku życia
     * @param wiekDo          do którego roku życia
     * @return Lista procedur spełniających parametry
     */
    List<Map<String, String>> charakterystykaOsobWOkresie(
            @Param("dataOd") @NonNull LocalDate dataOd,
            @Param("dataDo") @NonNull LocalDate dataDo,
            @Param("typ") @NonNull TypOsoby typ,
            @Param("plec") @NonNull Plec plec,
            @Param("wiekOd") Integer wiekOd,
            @Param("wiekDo") Integer wiekDo
    );

}
