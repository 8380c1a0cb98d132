package pl.ixranix.niebieskaKarta.mapper;

import java.util.List;

import lombok.NonNull;

import org.apache.ibatis.annotations.Mapper;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.ProceduraDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.FiltrProcedur;

@Mapper
public interface ProceduraMapper {

    /**
     * Wyszukanie procedury po identyfikatorze
     * @param proceduraId id wybranej procedury
     * @return procedura
     */
    ProceduraDTO wyszukajPoId(Long proceduraId);

    /**
     * Pobranie wszystkich procedur.
     * @return wszystkie procedury
     */
    List<ProceduraDTO> wszystkie();

    /**
     * Pobranie wszystkich obiektów ProceduraDTO które zgodne są ze stworzonym filtrem przekazanym jako parametr filtr.
     *
     * @param filtr model filtru, reprezentujący wszystkie kryteria wyszukiwania i filtrowania procedur.
     * @return listę procedur z bazy danych spełniających kryteria wyszukiwania zdefiniowane w filtrze
     * @see FiltrProcedur
     */
    List<ProceduraDTO> wyszukajProceduryWgFiltra(@NonNull FiltrProcedur filtr);

    /**
     * Znalezienie listy wszystkich procedur powiązanych z daną osobą o podanym identyfikatorze
     *
     * @param osobaId identyfikator osoby do pobrania
     * @return lista procedur powiązanych z osobą o podanym identyfikatorze
     */
    List<ProceduraDTO> wyszukajProceduryWgOsoby(@NonNull Long osobaId);

    /**
     * Znalezienie listy wszystkich procedur powiązanych z danym koordynatorem
     *
     * @param koordynatorId identyfikator koordynatora
     * @return wyfiltrowana lista procedur
     */
    List<ProceduraDTO> wyszukajProceduryWgKoordynatora(@NonNull Long koordynatorId);

}
