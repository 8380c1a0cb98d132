package pl.ixranix.niebieskaKarta.mapper;

import org.apache.ibatis.annotations.Mapper;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.proceduraOsoba.KategoriaPrzemocyDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.proceduraOsoba.ProceduraOsobaDTO;

/**
 * The inserts return void, so callers never see an affected-row count.
 * czyszczenieBazyProceduraOsoba takes no argument, so nothing the caller passes can limit what it
 * clears.
 */
@Mapper
public interface ProceduraOsobaMapper {

    /**
     * Wstawienie powiązania osoby z procedurą lub kartą
     * @param proceduraOsoba dane do wstawienia
     */
    void wstawProceduraOsoba(ProceduraOsobaDTO proceduraOsoba);

    /**
     * Wstawienie kategorii przemocy
     * @param kategoria dane do wstawienia
     */
    void wstawKategoriePrzemocy(KategoriaPrzemocyDTO kategoria);

    /**
     * Funkcja używana do czyszczenia bazy danych(TABELA: procedura_osoba)
     */
    void czyszczenieBazyProceduraOsoba();

}
