/*
 * Maps employee entities to DTOs, and builds sorted employee DTO lists from either an id set or an
 * entity set. Both list methods load each employee through PracownikDAO before mapping, then sort
 * by the DTO's name-and-function key.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers;

import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.ixranix.common.util.AlphanumComparator;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.PracownikDTO;
import pl.ixranix.niebieskaKartaAplikacja.utils.Comparators;

@Component
public class PracownikDtoMapper {
    @Autowired
    private PracownikDAO pracownikDAO;
    /**
     * The component's own bean, used in the list methods' method references in place of this.
     */
    @Autowired
    private PracownikDtoMapper pracownikMapper;

    /**
     * A null employee gives an empty DTO. So a null from the DAO lookup becomes an empty entry in
     * the list methods instead of being dropped.
     */
    public PracownikDTO toPracownikDTO(Pracownik pracownik) {
        if (pracownik == null) {
            return new PracownikDTO();
        }
        PracownikDTO pracownikDTO = new PracownikDTO();
        pracownikDTO.setId(pracownik.getId());
        pracownikDTO.setImie(pracownik.getImie());
        pracownikDTO.setNazwisko(pracownik.getNazwisko());
        pracownikDTO.setFunkcja(pracownik.getFunkcja());
        return pracownikDTO;
    }

    /**
     * The id set must not be null, because it is streamed directly.
     */
    public List<PracownikDTO> toPracownicyDTO(Set<Long> pracownicyId) {
        return pracownicyId.stream()
                .map(id -> pracownikDAO.znajdzPoId(id))
                .map(pracownikMapper::toPracownikDTO)
                .sorted(Comparator.comparing(PracownikDTO::getImieNazwiskoFunkcja, new AlphanumComparator(Comparators.PL)))
                .collect(Collectors.toList());
    }

    /**
     * Each employee is reloaded by id instead of mapping the passed entity as is.
     */
    public List<PracownikDTO> toListaPracownicyDTO(Set<Pracownik> pracownicy) {
        return pracownicy.stream()
                .map(p -> pracownikDAO.znajdzPoId(p.getId()))
                .map(pracownikMapper::toPracownikDTO)
                .sorted(Comparator.comparing(PracownikDTO::getImieNazwiskoFunkcja, new AlphanumComparator(Comparators.PL)))
                .collect(Collectors.toList());
    }
}
