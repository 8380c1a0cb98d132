package pl.ixranix.niebieskaKarta.mapper;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import lombok.NonNull;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.proceduraOsoba.KategoriaPrzemocyDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.programResocjalizacyjny.ProgramResocjalizacyjny;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Plec;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.PowodZakonczenia;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypJednostkiPrzeciwdzialajacejPrzemocy;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypOsoby;

/**
 * Each method feeds the report rows listed in its L.p. tag. Rows that share a method differ only
 * by an argument. For example, L.p. 7 and 8 both call proceduryZakonczoneZPowoduWOkresie, each
 * with a different powodZakonczenia.
 */
@Mapper
public interface KartaMonitoringuZjawiskaPrzemocyMapper {

    /**
     * L.p. 1 oraz 2
     *
     * @param dataOd    data początku okresu sprawozdawczego
     * @param dataDo    data końca okresu sprawozdawczego
     * @param typPodmiotu typ podmiotu, dla którego generowane jest sprawozdanie
     * @return Lista procedur spełniających parametry
     */
    List<Map<String, String>> kartyAWszczeteWOkeresiePrzezPodmiot(
            @Param("dataOd") @NonNull LocalDate dataOd,
            @Param("dataDo") @NonNull LocalDate dataDo,
            @Param("typPodmiotu") @NonNull TypJednostkiPrzeciwdzialajacejPrzemocy typPodmiotu
    );

    /**
     * L.p. 3 oraz 4
     *
     * @param dataOd    data początku okresu sprawozdawczego
     * @param dataDo    data końca okresu sprawozdawczego
     * @param typPodmiotu typ podmiotu, dla którego generowane jest sprawozdanie
     * @return Lista procedur spełniających parametry
     */
    List<Map<String, String>> kartyAKontynuowaneWOkeresiePrzezPodmiot(
            @Param("dataOd") @NonNull LocalDate dataOd,
            @Param("dataDo") @NonNull LocalDate dataDo,
            @Param("typPodmiotu") @NonNull TypJednostkiPrzeciwdzialajacejPrzemocy typPodmiotu
    );

    /**
     * L.p. 5
     *
     * @param dataOd    data początku okresu sprawozdawczego
     * @param dataDo    data końca okresu sprawozdawczego
     * @return Lista procedur spełniających parametry
     */
    List<Map<String, String>> rodzinyZPonownymWszczeciemProcedury(
            @Param("dataOd") @NonNull LocalDate dataOd,
            @Param("dataDo") @NonNull LocalDate dataDo
    );

    /**
     * L.p. 6
     *
     * @param dataOd    data początku okresu sprawozdawczego
     * @param dataDo    data końca okresu sprawozdawczego
     * @return Lista procedur spełniających parametry
     */
    List<Map<String, String>> odstapieniaOdProceduryWOkresie(
            @Param("dataOd") @NonNull LocalDate dataOd,
            @Param("dataDo") @NonNull LocalDate dataDo
    );

    /**
     * L.p. 7 i 8
     *
     * @param dataOd          data początku okresu sprawozdawczego
     * @param dataDo          data końca okresu sprawozdawczego
     * @param powodZakonczenia powód procedury z okna "Zakończenie procedury"
     * @return Lista procedur spełniających parametry
     */
    List<Map<String, String>> proceduryZakonczoneZPowoduWOkresie(
            @Param("dataOd") @NonNull LocalDate dataOd,
            @Param("dataDo") @NonNull LocalDate dataDo,
            @Param("powodZakonczenia") @NonNull PowodZakonczenia powodZakonczenia
    );

    /**
     * L.p. 9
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
     * L.p. 10 i 11
     *
     * @param dataOd          data początku okresu sprawozdawczego
     * @param dataDo          data końca okresu sprawozdawczego
     * @param typProgramu     typProgramu
     * @return Lista procedur spełniających parametry
     */
    List<Map<String, String>> skierowaniaDoProgramuTypuWOkresie(
            @Param("dataOd") @NonNull LocalDate dataOd,
            @Param("dataDo") @NonNull LocalDate dataDo,
            @Param("typProgramu") @NonNull ProgramResocjalizacyjny.Typ typProgramu
    );

    /**
     * L.p. 12
     *
     * @param dataOd          data początku okresu sprawozdawczego
     * @param dataDo          data końca okresu sprawozdawczego
     * @return Lista procedur spełniających parametry
     */
    List<Map<String, String>> wnioskiOPopelnieniuWykroczeniaWOkresie(
            @Param("dataOd") @NonNull LocalDate dataOd,
            @Param("dataDo") @NonNull LocalDate dataDo
    );

    /**
     * L.p. 13 - 15
     *
     * @param dataOd          data początku okresu sprawozdawczego
     * @param dataDo          data końca okresu sprawozdawczego
     * @param plec            płeć osoby
     * @param typOsoby        typ osoby
     * @param wiekOd          od którego roku życia
     * @param wiekDo          do którego roku życia
     * @return Lista procedur spełniających parametry
     */
    List<Map<String, String>> osobyWgPlciWWiekuWOkresie(
            @Param("dataOd") @NonNull LocalDate dataOd,
            @Param("dataDo") @NonNull LocalDate dataDo,
            @Param("plec") @NonNull Plec plec,
            @Param("typOsoby") @NonNull TypOsoby typOsoby,
            @Param("wiekOd") Integer wiekOd,
            @Param("wiekDo") Integer wiekDo
    );

    /**
     * L.p. 16 - 18
     *
     * @param dataOd          data początku okresu sprawozdawczego
     * @param dataDo          data końca okresu sprawozdawczego
     * @param plec            płeć osoby
     * @param typOsoby        typ osoby
     * @return Lista procedur spełniających parametry
     */
    List<Map<String, String>> osobyWgPlciZUzaleznieniamiWOkresie(
            @Param("dataOd") @NonNull LocalDate dataOd,
            @Param("dataDo") @NonNull LocalDate dataDo,
            @Param("plec") @NonNull Plec plec,
            @Param("typOsoby") @NonNull TypOsoby typOsoby
    );

    /**
     * L.p. 19 - 21
     *
     * @param dataOd          data początku okresu sprawozdawczego
     * @param dataDo          data końca okresu sprawozdawczego
     * @param typOsoby        typ osoby
     * @return Lista procedur spełniających parametry
     */
    List<Map<String, String>> maloletniWOkresie(
            @Param("dataOd") @NonNull LocalDate dataOd,
            @Param("dataDo") @NonNull LocalDate dataDo,
            @Param("typOsoby") @NonNull TypOsoby typOsoby
    );

    /**
     * L.p. 22 - 24
     *
     * @param dataOd          data początku okresu sprawozdawczego
     * @param dataDo          data końca okresu sprawozdawczego
     * @param typOsoby        typ osoby
     * @return Lista procedur spełniających parametry
     */
    List<Map<String, String>> maloletniZUzaleznieniamiWOkresie(
            @Param("dataOd") @NonNull LocalDate dataOd,
            @Param("dataDo") @NonNull LocalDate dataDo,
            @Param("typOsoby") @NonNull TypOsoby typOsoby
    );

    /**
     * L.p. 25 - 27
     *
     * @param dataOd          data początku okresu sprawozdawczego
     * @param dataDo          data końca okresu sprawozdawczego
     * @param typOsoby        typ osoby
     * @return Lista procedur spełniających parametry
     */
    List<Map<String, String>> osobyZZaburzeniamiPsychicznymi(
            @Param("dataOd") @NonNull LocalDate dataOd,
            @Param("dataDo") @NonNull LocalDate dataDo,
            @Param("typOsoby") @NonNull TypOsoby typOsoby
    );

    /**
     * L.p. 28 - 33
     *
     * @param dataOd  data początku okresu sprawozdawczego
     * @param dataDo  data końca okresu sprawozdawczego
     * @param formaPrzemocy forma przemocy, dla której generowane jest sprawozdanie
     * @return Lista procedur spełniających parametry
     */
    List<Map<String, String>> ofiaryWgKategoriiPrzemocyWOkresie(
            @Param("dataOd") @NonNull LocalDate dataOd,
            @Param("dataDo") @NonNull LocalDate dataDo,
            @Param("formaPrzemocy") @NonNull KategoriaPrzemocyDTO.Forma formaPrzemocy
    );

}
