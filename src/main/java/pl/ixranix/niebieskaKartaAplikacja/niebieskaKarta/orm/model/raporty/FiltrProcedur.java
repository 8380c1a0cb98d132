/*
 * Holds the criteria for choosing procedures in a report: start and close date ranges, the type of
 * initiating unit, three three-way criteria, an end reason, the people involved and a nested set
 * of person flags. Lombok generates the accessors, a builder and both constructors. When an object
 * is made through the builder, the three enum criteria start at WSZYSTKIE.
 * getUstawFiltrProcedurOsoba tells callers whether the nested person filter should apply at all.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.PowodZakonczenia;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypJednostkiPrzeciwdzialajacejPrzemocy;

@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class FiltrProcedur {

    private LocalDate dataRozpoczeciaOd;
    private LocalDate dataRozpoczeciaDo;
    private LocalDate dataZamknieciaOd;
    private LocalDate dataZamknieciaDo;
    private TypJednostkiPrzeciwdzialajacejPrzemocy podmiotInicjujacyTyp;
    /**
     * Builder.Default keeps WSZYSTKIE when the builder does not set this field, while the all-args
     * constructor takes whatever value it is given, null included.
     */
    @Builder.Default
    private KryteriumObecnoscProtokoluKoncowego obecnoscProtokoluKoncowego = KryteriumObecnoscProtokoluKoncowego.WSZYSTKIE;
    @Builder.Default
    private KryteriumObecnoscKoordynatora obecnoscKoordynatora = KryteriumObecnoscKoordynatora.WSZYSTKIE;
    @Builder.Default
    private KryteriumStatusRealizacji statusRealizacji = KryteriumStatusRealizacji.WSZYSTKIE;
    private PowodZakonczenia powodZakonczenia;
    /**
     * Boxed Boolean, so this criterion can hold null as well as true and false.
     */
    private Boolean wiecejNizJednaKartaA;
    private Pracownik zakladajacy;
    private Pracownik koordynator;
    private Osoba ofiara;
    private Osoba sprawca;
    private FiltrProcedurOsoba filtrProcedurOsoba;

    /**
     * Returns true only when the nested filter exists and has at least one flag set. A present
     * filter with every flag false gives false, the same as having no filter.
     */
    public boolean getUstawFiltrProcedurOsoba() {
        return filtrProcedurOsoba != null && filtrProcedurOsoba.czyJestJakasWartoscTrue();
    }

    @Getter
    @AllArgsConstructor
    public enum KryteriumStatusRealizacji {
        WSZYSTKIE("Wszystkie"),
        KONTYNUOWANE("Kontynuowane"),
        ZAKONCZONE("Zakończone");

        private final String label;
    }

    @Getter
    @AllArgsConstructor
    public enum KryteriumObecnoscKoordynatora {
        WSZYSTKIE("Wszystkie"),
        Z_KOORDYNATOREM("Z koordynatorem"),
        BEZ_KOORDYNAOTRA("Bez koordynatora");

        private final String label;

    }

    @Getter
    @AllArgsConstructor
    public enum KryteriumObecnoscProtokoluKoncowego {
        WSZYSTKIE("Wszystkie"),
        Z_PROTOKOLEM("Z protokołem."),
        BEZ_PROTOKOLU("Bez protokołu");

        private final String label;

    }
}
