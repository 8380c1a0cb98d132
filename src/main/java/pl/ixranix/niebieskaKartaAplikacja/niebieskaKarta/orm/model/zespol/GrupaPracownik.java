package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zespol;

import java.time.LocalDate;
import java.util.Set;

import lombok.Data;

/*
Model danych pomocniczy, nie mapuje na encję.
 */
@Data
public class GrupaPracownik {

    private LocalDate dataPowolaniaGrupy;
    /**
     * A set, so a repeated employee id is kept only once.
     */
    private Set<Long> idPracownikow;
    private Long idGrupy;

}
