/*
 * Manages procedure records and their metric log. nowaProcedura opens a procedure from a card,
 * saves it and writes the opening metric entry. usun detaches a final protocol from its procedure
 * and logs the removal. najnowszaProcedura and listaProcedurDTO read procedures back for a person.
 * The class-level @Transactional runs each public method inside a transaction, so a save and its
 * metric entry are issued within the same call.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.procedury;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import javax.validation.constraints.NotNull;

import lombok.NonNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import pl.ixranix.niebieskaKarta.mapper.ProceduraMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ProceduraDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.ProceduraDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.metryka.Wpis;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.protokol.ProtokolKoncowy;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.FiltrProcedur;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.MetrykaService;

@Service
@Transactional
public class ProceduraService {

    @Autowired
    private MetrykaService metrykaService;
    @Autowired
    private ProceduraDAO proceduraDAO;
    @Autowired
    private ProceduraMapper proceduraMapper;

    public Procedura nowaProcedura(@NonNull Karta karta, @NonNull Pracownik pracownik) {
        Procedura nowaProcedura = new Procedura();
        nowaProcedura.setDataRozpoczecia(karta.getDataWplyniecia());
        nowaProcedura.setNumer(karta.getNrSprawy());
        nowaProcedura.setPokrzywdzona(karta.getPokrzywdzona());
        // The three optional card fields are copied only when set, so a null on the card leaves a
        // new Procedura's own value in place instead of overwriting it.
        if (karta.getSkladajacy() != null) {
            nowaProcedura.setZakladajacy(karta.getSkladajacy());
        }
        if (karta.getPodmiotInicjujacy() != null) {
            nowaProcedura.setPodmiotInicjujacy(karta.getPodmiotInicjujacy());
        }
        if (karta.getPodmiotInicjujacyTyp() != null) {
            nowaProcedura.setPodmiotInicjujacyTyp(karta.getPodmiotInicjujacyTyp());
        }

        // The procedure is saved before the metric entry, so the id passed as the last argument is
        // read after the save. The entry's description is the card's getOpisDoMetryki text with a
        // fixed prefix.
        proceduraDAO.zapisz(nowaProcedura);
        metrykaService.nowaMetryka(nowaProcedura,
                pracownik,
                "procedura na podstawie: " + karta.getOpisDoMetryki(), nowaProcedura.getId());
        return nowaProcedura;
    }

    public void zapisz(Procedura procedura) {
        proceduraDAO.zapisz(procedura);
    }

    public void usun(ProtokolKoncowy protokolKoncowy) {
        Procedura procedura = protokolKoncowy.getProcedura();
        // Clearing the end date together with the protocol link leaves the procedure open and
        // without a final protocol.
        procedura.setDataZakonczenia(null);
        procedura.setProtokolKoncowy(null);
        proceduraDAO.aktualizuj(protokolKoncowy.getProcedura());
        // The removal is logged under the procedure's zakladajacy, since no employee is passed in,
        // and refers to the removed protocol by its id.
        metrykaService.nowyWpis(
                protokolKoncowy.getProcedura(),
                Wpis.Obiekt.PROTOKOL_KON,
                Wpis.Operacja.USUNIECIE,
                protokolKoncowy.getProcedura().getZakladajacy(),
                "Usunięcie protokołu końcowego.",
                protokolKoncowy.getId());
    }

    /**
     * The person's newest unfinished procedure (as the victim), or null when there is none.
     */
    public Procedura najnowszaProcedura(@NotNull Osoba osoba) {
        // Takes the first element of the DAO's list, so which procedure counts as newest depends
        // on that query's ordering.
        return proceduraDAO.najnowszeNieZakończoneDesc(osoba).stream().findFirst().orElse(null);
    }

    public List<ProceduraDTO> listaProcedurDTO(@NotNull Osoba osoba) {
        List<ProceduraDTO> proceduryDTO = new ArrayList<>();
        proceduryDTO.addAll(proceduraMapper.wyszukajProceduryWgFiltra(FiltrProcedur.builder().ofiara(osoba).build()));
        proceduryDTO.addAll(proceduraMapper.wyszukajProceduryWgFiltra(FiltrProcedur.builder().sprawca(osoba).build()));

        // When the person is neither victim nor perpetrator in any procedure, the list falls back
        // to every procedure from proceduraMapper.wszystkie().
        if (proceduryDTO.isEmpty())
            proceduryDTO.addAll(proceduraMapper.wszystkie());
        // Orders by start date with the newest first and null dates last, then by ascending id on
        // equal dates. For example, dates d1 earlier than d2 plus one null sort as d2, d1, null.
        // Entries are not deduplicated here, so a procedure matched by both filters is listed
        // twice.
        return proceduryDTO.stream()
                .sorted(Comparator.comparing(ProceduraDTO::getDataRozpoczecia,
                        Comparator.nullsLast(Comparator.reverseOrder()))
                        .thenComparing(ProceduraDTO::getId)).collect(Collectors.toList());
    }
}
