/*
 * Mutable record of one person's part in a procedure: yes/no risk and intervention flags plus
 * violence categories.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.proceduraOsoba;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypOsoby;

@Getter
@Setter
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class ProceduraOsobaDTO {

    private Long id;

    @EqualsAndHashCode.Include
    private Long idProcedury;

    @EqualsAndHashCode.Include
    private Long idOsoby;

    @EqualsAndHashCode.Include
    private TypOsoby typOsoby;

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

    private boolean czySadRozinny;

    /**
     * Starts empty rather than null, though the setter may replace it.
     */
    private List<KategoriaPrzemocyDTO> kategoriePrzemocy = new ArrayList<>();
}
