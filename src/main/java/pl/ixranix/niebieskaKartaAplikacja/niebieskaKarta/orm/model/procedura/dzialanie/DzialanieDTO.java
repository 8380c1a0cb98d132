/*
 * Data carrier for an action with Lombok-generated accessors, equals and hashCode over every
 * field. It holds the procedure both as an id and as a ProceduraDTO, employees both as ids and as
 * DTOs, and stages as a list plus one single stage. getEtapPoczatkowy and getEtapAktualny pick the
 * earliest and latest dated stage from that list.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie;

import java.util.Comparator;
import java.util.List;
import java.util.Set;

import lombok.Data;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.PracownikDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.ProceduraDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.szablony.SzablonWydruku;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypDzialania;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypPlacowki;

@Data
public class DzialanieDTO {

    private Long id;

    private TypDzialania typ;

    private String typInny;

    private TypPlacowki typPlacowki;

    private Long proceduraId;
    private ProceduraDTO proceduraDTO ;
    private Set<Long> pracownicyId;

    private List<PracownikDTO> pracownicyDTO;

    private SzablonWydruku szablonWydruku;

    private DzialanieEtapDTO dzialanieEtapDTO;

    private List<DzialanieEtapDTO> dzialanieEtapyDTO;

    
    // earliest stage by date; empty stage when there are none
    public DzialanieEtapDTO getEtapPoczatkowy() {
    	// A null list gives null, but an empty list or one with only undated stages gives a new
    	// empty DTO, so callers face two different empty results.
    	if (this.getDzialanieEtapyDTO()==null)return null;
        // Stages whose data is null are skipped.
        return this.getDzialanieEtapyDTO().stream().filter(e -> e.getData() != null).min(Comparator.comparing(DzialanieEtapDTO::getData)).orElse(new DzialanieEtapDTO());
    }

    // latest stage by date; empty stage when there are none
    public DzialanieEtapDTO getEtapAktualny() {
    	if (this.getDzialanieEtapyDTO()==null)return null;
        // The null and empty rules match getEtapPoczatkowy; with a single dated stage, both
        // methods return that same object.
        return this.getDzialanieEtapyDTO().stream().filter(e -> e.getData() != null).max(Comparator.comparing(DzialanieEtapDTO::getData)).orElse(new DzialanieEtapDTO());
    }
}
