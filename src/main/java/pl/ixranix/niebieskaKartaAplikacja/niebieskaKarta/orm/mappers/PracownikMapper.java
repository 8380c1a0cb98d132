package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.mappers;

import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.PracownikDTO;
import pl.ixranix.niebieskaKartaAplikacja.utils.Comparators;

/**
 * Maps employees, given by id, to DTOs. The bean is named explicitly because the MyBatis mapper
 * pl.ixranix.niebieskaKarta.mapper.PracownikMapper already takes the default name "pracownikMapper".
 */
@Component("ormPracownikMapper")
public class PracownikMapper {
    @Autowired
    private PracownikDAO pracownikDAO;

    /**
     * Ids the DAO does not find are skipped. Sorted by "imie nazwisko (funkcja)" in Polish order.
     */
    public List<PracownikDTO> toPracownicyDTO(Set<Long> pracownicyId) {
        return pracownicyId.stream()
                .map(pracownikDAO::znajdzPoId)
                .filter(Objects::nonNull)
                .map(this::toPracownikDTO)
                .sorted(Comparator.comparing(PracownikDTO::getImieNazwiskoFunkcja, Comparators.PL_NUMERIC))
                .collect(Collectors.toList());
    }

    private PracownikDTO toPracownikDTO(Pracownik pracownik) {
        PracownikDTO pracownikDTO = new PracownikDTO();
        pracownikDTO.setId(pracownik.getId());
        pracownikDTO.setImie(pracownik.getImie());
        pracownikDTO.setNazwisko(pracownik.getNazwisko());
        pracownikDTO.setFunkcja(pracownik.getFunkcja());
        return pracownikDTO;
    }
}
