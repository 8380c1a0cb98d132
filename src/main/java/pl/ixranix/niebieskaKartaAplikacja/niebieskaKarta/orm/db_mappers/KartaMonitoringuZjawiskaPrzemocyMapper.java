/*
 * Declares the MyBatis queries behind a monitoring report on domestic violence. MyBatis builds the
 * implementation at runtime and binds each method to the mapped statement with the same id in this
 * interface's namespace. Every query takes a date range dataOd to dataDo, mostly with one or more
 * enum filters. Each returns its rows as maps keyed by column name. A report built from these has
 * to call a method once per filter value, for example once per TypOsoby, to get one figure per
 * category. The @Param names are what the statements use to reach each argument, so renaming one
 * breaks its statement.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.db_mappers;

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

@Mapper
public interface KartaMonitoringuZjawiskaPrzemocyMapper {

    /**
     * Cards started in the range, narrowed to one type of reporting body.
     */
    List<Map<String, String>> kartyAWszczeteWOkeresiePrzezPodmiot(@Param("dataOd") @NonNull LocalDate dataOd,
                                                                   @Param("dataDo") @NonNull LocalDate dataDo,
                                                                   @Param("typPodmiotu") @NonNull TypJednostkiPrzeciwdzialajacejPrzemocy typPodmiotu
    );

    /**
     * Same body filter as above, but for cards continued within the range rather than started.
     */
    List<Map<String, String>> kartyAKontynuowaneWOkeresiePrzezPodmiot(@Param("dataOd") @NonNull LocalDate dataOd,
                                                                      @Param("dataDo") @NonNull LocalDate dataDo,
                                                                      @Param("typPodmiotu") @NonNull TypJednostkiPrzeciwdzialajacejPrzemocy typPodmiotu
    );

    /**
     * Families whose procedure was started again within the range; only the dates are needed.
     */
    List<Map<String, String>> rodzinyZPonownymWszczeciemProcedury(@Param("dataOd") @NonNull LocalDate dataOd,
                                                                   @Param("dataDo") @NonNull LocalDate dataDo
    );

    /**
     * Withdrawals from the procedure in the range, filtered by date alone.
     */
    List<Map<String, String>> odstapieniaOdProceduryWOkresie(@Param("dataOd") @NonNull LocalDate dataOd,
                                                              @Param("dataDo") @NonNull LocalDate dataDo
    );

    /**
     * Procedures closed in the range for a single PowodZakonczenia, so one call is made per
     * reason.
     */
    List<Map<String, String>> proceduryZakonczoneZPowoduWOkresie(@Param("dataOd") @NonNull LocalDate dataOd,
                                                                  @Param("dataDo") @NonNull LocalDate dataDo,
                                                                  @Param("powodZakonczenia") @NonNull PowodZakonczenia powodZakonczenia
    );

    /**
     * Cards of one Karta.Typ filled in within the range.
     */
    List<Map<String, String>> kartyTypuWypelnioneWOkresie(@Param("dataOd") @NonNull LocalDate dataOd,
                                                           @Param("dataDo") @NonNull LocalDate dataDo,
                                                           @Param("typKarty") @NonNull Karta.Typ typKarty
    );

    /**
     * Referrals in the range to a program of one ProgramResocjalizacyjny.Typ.
     */
    List<Map<String, String>> skierowaniaDoProgramuTypuWOkresie(@Param("dataOd") @NonNull LocalDate dataOd,
                                                                 @Param("dataDo") @NonNull LocalDate dataDo,
                                                                 @Param("typProgramu") @NonNull ProgramResocjalizacyjny.Typ typProgramu
    );

    /**
     * Requests about an offence filed in the range.
     */
    List<Map<String, String>> wnioskiOPopelnieniuWykroczeniaWOkresie(@Param("dataOd") @NonNull LocalDate dataOd,
                                                                      @Param("dataDo") @NonNull LocalDate dataDo
    );

    List<Map<String, String>> osobyWgPlciWWiekuWOkresie(@Param("dataOd") @NonNull LocalDate dataOd,
                                                         @Param("dataDo") @NonNull LocalDate dataDo,
                                                         @Param("plec") @NonNull Plec plec,
                                                         @Param("typOsoby") @NonNull TypOsoby typOsoby,
                                                         @Param("wiekOd") Integer wiekOd,
                                                         @Param("wiekDo") Integer wiekDo
    );

    /**
     * Like the query above, restricted to people with addictions, with no age band.
     */
    List<Map<String, String>> osobyWgPlciZUzaleznieniamiWOkresie(@Param("dataOd") @NonNull LocalDate dataOd,
                                                                  @Param("dataDo") @NonNull LocalDate dataDo,
                                                                  @Param("plec") @NonNull Plec plec,
                                                                  @Param("typOsoby") @NonNull TypOsoby typOsoby
    );

    /**
     * Minors of one person type in the range.
     */
    List<Map<String, String>> maloletniWOkresie(@Param("dataOd") @NonNull LocalDate dataOd,
                                                @Param("dataDo") @NonNull LocalDate dataDo,
                                                @Param("typOsoby") @NonNull TypOsoby typOsoby
    );

    /**
     * Minors of one person type who have addictions.
     */
    List<Map<String, String>> maloletniZUzaleznieniamiWOkresie(@Param("dataOd") @NonNull LocalDate dataOd,
                                                               @Param("dataDo") @NonNull LocalDate dataDo,
                                                               @Param("typOsoby") @NonNull TypOsoby typOsoby
    );

    /**
     * People of one type with mental disorders in the range.
     */
    List<Map<String, String>> osobyZZaburzeniamiPsychicznymi(@Param("dataOd") @NonNull LocalDate dataOd,
                                                               @Param("dataDo") @NonNull LocalDate dataDo,
                                                               @Param("typOsoby") @NonNull TypOsoby typOsoby);

    /**
     * Victims counted for one form of violence, so each KategoriaPrzemocyDTO.Forma needs its own
     * call.
     */
    List<Map<String, String>> ofiaryWgKategoriiPrzemocyWOkresie(@Param("dataOd") @NonNull LocalDate dataOd,
                                                                 @Param("dataDo") @NonNull LocalDate dataDo,
                                                                 @Param("formaPrzemocy") @NonNull KategoriaPrzemocyDTO.Forma formaPrzemocy
    );
}
