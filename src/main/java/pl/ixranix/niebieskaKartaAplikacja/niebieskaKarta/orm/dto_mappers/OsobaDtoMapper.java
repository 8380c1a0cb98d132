package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers;

import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

import pl.ixranix.common.util.AlphanumComparator;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.OsobaDTO;
import pl.ixranix.niebieskaKartaAplikacja.utils.Comparators;

/**
 * Maps a person to a DTO carrying only the id, names and birth date.
 */
@Component
public class OsobaDtoMapper {

    /**
     * Konwersja {@link Osoba} do {@link OsobaDTO}
     * @param osoba {@link Osoba}
     * @return {@link OsobaDTO}
     */
    public OsobaDTO toOsobaDTO(Osoba osoba) {
        // A null person gives an empty DTO, so lists built from it hold a blank entry instead of
        // null.
        if (osoba == null) {
            return new OsobaDTO();
        }
        OsobaDTO osobaDTO = new OsobaDTO();

        osobaDTO.setId(osoba.getId());
        osobaDTO.setImie(osoba.getImie());
        osobaDTO.setNazwisko(osoba.getNazwisko());
        osobaDTO.setDataUrodzenia(osoba.getDataUrodzenia());

        return osobaDTO;
    }

    /**
     * Konwersja {@link Set} {@link Osoba} do {@link List} {@link OsobaDTO}
     * posortowane po imieniu i nazwisku
     * @param setOsoba {@link Set} {@link Osoba}
     * @return {@link List} {@link OsobaDTO}
     */
    List<OsobaDTO> toListaOsobyDTO(Set<Osoba> setOsoba) {
        // Sorted by first name, then surname, while KartaDtoMapper's lists sort by surname first.
        return setOsoba.stream()
                .map(this::toOsobaDTO)
                .sorted(Comparator.comparing(OsobaDTO::getImieNazwisko, new AlphanumComparator(Comparators.PL)))
                .collect(Collectors.toList());
    }
}
