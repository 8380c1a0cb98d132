/*
 * Builds ProceduraDTO lists for views. proceduryOsoby merges the procedures a person is linked to
 * through three ProceduraMapper queries into one deduplicated, date-ordered list.
 * procedurySpotkania maps a meeting's cases one by one with ProceduraDtoMapper and keeps the order
 * given by getSprawy.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.procedury;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKarta.mapper.ProceduraMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers.ProceduraDtoMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.ProceduraDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.FiltrProcedur;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.Spotkanie;

@Service
public class ProceduraDTOService {

    @Autowired
    private ProceduraMapper proceduraMapper;

    @Autowired
    private ProceduraDtoMapper proceduraDtoMapper;

    /**
     * Returns a new list on each call, and it is empty when none of the three queries finds
     * anything.
     */
    public List<ProceduraDTO> proceduryOsoby(Osoba osoba) {
        List<ProceduraDTO> proceduryDTO = new ArrayList<>();
        // The victim and perpetrator filters run as separate queries. The third query looks
        // procedures up by the person's id, and all three results are appended before
        // deduplication.
        proceduryDTO.addAll(proceduraMapper.wyszukajProceduryWgFiltra(FiltrProcedur.builder().ofiara(osoba).build()));
        proceduryDTO.addAll(proceduraMapper.wyszukajProceduryWgFiltra(FiltrProcedur.builder().sprawca(osoba).build()));
        proceduryDTO.addAll(proceduraMapper.wyszukajProceduryWgOsoby(osoba.getId()));

        // distinct depends on ProceduraDTO equality to drop procedures found by more than one
        // query. Sorting is by ascending start date, and procedures with a null start date are
        // placed last.
        proceduryDTO = proceduryDTO.stream().distinct().sorted(Comparator.comparing(ProceduraDTO::getDataRozpoczecia, Comparator.nullsLast(Comparator.naturalOrder()))).collect(Collectors.toList());
       return proceduryDTO;
    }

    public List<ProceduraDTO> procedurySpotkania(Spotkanie spotkanie) {
        // An empty sprawy collection gives an empty list, while a null one throws
        // NullPointerException on stream().
        return spotkanie.getSprawy().stream().map(p -> proceduraDtoMapper.toProceduraDTO(p)).collect(Collectors.toList());
    }
}
