/*
 * Carries ten yes/no flags about a person for the procedure filter. czyJestJakasWartoscTrue
 * reports whether any flag is set, and FiltrProcedur.getUstawFiltrProcedurOsoba relies on it to
 * decide whether this filter counts.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class FiltrProcedurOsoba {
    private boolean czyAlkohol;
    private boolean czyBron;
    private boolean czyKarana;
    private boolean czyKurator;
    private boolean czyLeczenieOdwykowe;
    private boolean czyLeczenieZaburzen;
    private boolean czySrodkiOdurzajace;
    private boolean czyPolicja;
    private boolean czyOsrodekWsparcia;
    private boolean czyOdebranieDziecka;

    /**
     * Short-circuit OR over all ten flags. A freshly built object has every flag false, so it
     * returns false.
     */
    public boolean czyJestJakasWartoscTrue() {
        return czyAlkohol || czyBron || czyKarana || czyKurator ||
                czyLeczenieOdwykowe || czyLeczenieZaburzen || czySrodkiOdurzajace || czyPolicja ||
                czyOsrodekWsparcia || czyOdebranieDziecka;
    }
}
