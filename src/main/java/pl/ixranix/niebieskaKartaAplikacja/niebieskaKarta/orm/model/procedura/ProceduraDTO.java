package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura;

import java.time.LocalDate;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.PracownikDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.instytucja.Instytucja;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.OsobaDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.KartaDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.protokol.ProtokolKoncowyDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypJednostkiPrzeciwdzialajacejPrzemocy;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zespol.Zespol;

/**
 * A procedure for lists, forms and views (ProceduraDtoMapper, ProceduraMapper). Equal by id, so a
 * procedure found by several queries is listed once.
 */
@Data
@EqualsAndHashCode(of = "id")
@NoArgsConstructor
public class ProceduraDTO {

    private Long id;
    private String numer;
    private LocalDate dataRozpoczecia;
    private LocalDate dataZakonczenia;
    private LocalDate dataPowolaniaGrupy;
    private boolean czyPowolanoGrupe;

    private Instytucja podmiotInicjujacy;
    private TypJednostkiPrzeciwdzialajacejPrzemocy podmiotInicjujacyTyp;
    private PracownikDTO zakladajacy;
    private PracownikDTO koordynator;

    private Zespol grupaZespol;
    private List<Pracownik> pracownicyGrupyZespolu;

    private List<KartaDTO> karty;
    private List<OsobaDTO> ofiary;
    private List<OsobaDTO> sprawcy;
    private List<OsobaDTO> swiadkowie;
    private ProtokolKoncowyDTO protokolKoncowy;

    /**
     * The short form used in choice lists: id, number and dates only.
     */
    public ProceduraDTO(Procedura procedura) {
        this.id = procedura.getId();
        this.numer = procedura.getNumer();
        this.dataRozpoczecia = procedura.getDataRozpoczecia();
        this.dataZakonczenia = procedura.getDataZakonczenia();
    }

    /**
     * The number, or "procedura z dnia ..." when it has none; never null ("" for an empty DTO).
     */
    public String getLabel() {
        if (numer != null) {
            return numer;
        }
        return dataRozpoczecia != null ? "procedura z dnia " + dataRozpoczecia : "";
    }
}
