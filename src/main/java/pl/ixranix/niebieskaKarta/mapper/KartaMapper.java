package pl.ixranix.niebieskaKarta.mapper;

import java.util.List;

import lombok.NonNull;

import org.apache.ibatis.annotations.Mapper;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.KartaDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.FiltrKart;

@Mapper
public interface KartaMapper {

    /**
     * Pobranie wszystkich obiektów KartaDTO które zgodne są ze stworzonym filtrem przekazanym jako parametr filtr.
     *
     * @param filtr model filtru, reprezentujący wszystkie kryteria wyszukiwania i filtrowania kart.
     * @return listę kart z bazy danych spełniających kryteria wyszukiwania zdefiniowane w filtrze
     * @see FiltrKart
     */
    List<KartaDTO> wyszukajKartyWgFiltra(@NonNull FiltrKart filtr);

    /**
     * Znalezienie listy wszystkich kart powiązanych z daną procedurą o podanym identyfikatorze
     *
     * @param proceduraId identyfikator procedury do pobrania
     * @return lista kart powiązanych z procedurą o podanym identyfikatorze
     */
    List<KartaDTO> wyszukajKartyWgProcedury(@NonNull Long proceduraId);

}
