/*
 * Declares the MyBatis queries behind a periodic report. Each method is bound to the mapped
 * statement with the same id in this interface's namespace and returns rows as maps keyed by
 * column name. Every query takes a date range dataOd to dataDo, and some add a filter. Several
 * measures come in a pair, one per person and one per family, such as placements in a support
 * facility and cases of a child being taken away. Arguments are reached inside the statements by
 * their @Param names.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.db_mappers;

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

@Mapper
public interface SprawozdanieMapper {

    /**
     * Procedures continued within the range, filtered by the dates alone.
     */
    List<Map<String, String>> proceduryKontynuowaneWOkresie(@Param("dataOd") @NonNull LocalDate dataOd,
                                                                      @Param("dataDo") @NonNull LocalDate dataDo
    );

    List<Map<String, String>> kartyAWszczeteWOkeresiePrzezPodmiot(@Param("dataOd") @NonNull LocalDate dataOd,
                                                                   @Param("dataDo") @NonNull LocalDate dataDo,
                                                                   @Param("typPodmiotu") TypJednostkiPrzeciwdzialajacejPrzemocy typPodmiotu);

    /**
     * Families whose procedure began in the range.
     */
    List<Map<String, String>> rodzinyZRozpoczeciemProceduryWOkresie(@Param("dataOd") @NonNull LocalDate dataOd,
                                                                      @Param("dataDo") @NonNull LocalDate dataDo
    );

    /**
     * Cards that continue a procedure within the range.
     */
    List<Map<String, String>> kartyAKontynuujaceProcedureWOkresie(@Param("dataOd") @NonNull LocalDate dataOd,
                                                                  @Param("dataDo") @NonNull LocalDate dataDo
    );

    /**
     * Cards of one Karta.Typ filled in within the range.
     */
    List<Map<String, String>> kartyTypuWypelnioneWOkresie(@Param("dataOd") @NonNull LocalDate dataOd,
                                                          @Param("dataDo") @NonNull LocalDate dataDo,
                                                          @Param("typKarty") @NonNull Karta.Typ typKarty
    );

    /**
     * Takes a list of team types, so one call can cover several of them; the statement receives
     * the whole list under typyZespolu.
     */
    List<Map<String, String>> spotkaniaZrealizowaneWOkresie(@Param("dataOd") @NonNull LocalDate dataOd,
                                                            @Param("dataDo") @NonNull LocalDate dataDo,
                                                            @Param("typyZespolu") @NonNull List<TypZespolu> typyZespolu
    );

    /**
     * Groups appointed within the range.
     */
    List<Map<String, String>> grupyPowolaneWOkresie(@Param("dataOd") @NonNull LocalDate dataOd,
                                                    @Param("dataDo") @NonNull LocalDate dataDo
    );

    /**
     * Notifications sent to the police in the range.
     */
    List<Map<String, String>> powiadomieniaPolicji(@Param("dataOd") @NonNull LocalDate dataOd,
                                                        @Param("dataDo") @NonNull LocalDate dataDo
    );

    /**
     * This query counts individuals, while the next one counts families for the same kind of
     * placement.
     */
    List<Map<String, String>> osobyUmieszczeniaWPlacowceWsparcia(@Param("dataOd") @NonNull LocalDate dataOd,
                                                                   @Param("dataDo") @NonNull LocalDate dataDo
    );

    List<Map<String, String>> rodzinyUmieszczeniaWPlacowceWsparcia(@Param("dataOd") @NonNull LocalDate dataOd,
                                                                    @Param("dataDo") @NonNull LocalDate dataDo
    );

    /**
     * Per-person counterpart of the family query that follows.
     */
    List<Map<String, String>> osobyPrzypadkiOdebraniaDziecka(@Param("dataOd") @NonNull LocalDate dataOd,
                                                                     @Param("dataDo") @NonNull LocalDate dataDo
    );

    List<Map<String, String>> rodzinyPrzypadkiOdebraniaDziecka(@Param("dataOd") @NonNull LocalDate dataOd,
                                                                     @Param("dataDo") @NonNull LocalDate dataDo
    );

    List<Map<String, String>> zakonczoneProceduryZPowodu(@Param("dataOd") @NonNull LocalDate dataOd,
                                                          @Param("dataDo") @NonNull LocalDate dataDo,
                                                          @Param("powodZakonczenia") PowodZakonczenia powodZakonczenia);

    /**
     * Person type and sex are required, while either age bound may be null; a report wanting
     * several age bands calls this once per band.
     */
    List<Map<String, String>> charakterystykaOsobWOkresie(@Param("dataOd") @NonNull LocalDate dataOd,
                                                          @Param("dataDo") @NonNull LocalDate dataDo,
                                                          @Param("typ") @NonNull TypOsoby typ,
                                                          @Param("plec") @NonNull Plec plec,
                                                          @Param("wiekOd") Integer wiekOd,
                                                          @Param("wiekDo") Integer wiekDo);
}
