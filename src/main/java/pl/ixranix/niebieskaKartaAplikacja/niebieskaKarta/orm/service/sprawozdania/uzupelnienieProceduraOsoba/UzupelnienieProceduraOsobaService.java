package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.sprawozdania.uzupelnienieProceduraOsoba;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import javax.xml.bind.JAXBException;

import lombok.extern.log4j.Log4j2;

import org.apache.ibatis.session.ExecutorType;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import pl.ixranix.niebieskaKarta.mapper.KartaDaneMapper;
import pl.ixranix.niebieskaKarta.mapper.ProceduraOsobaMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.kartaDane.KartaDaneDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.kartaDane.KartaDaneOsobaDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.proceduraOsoba.KategoriaPrzemocyDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.proceduraOsoba.ProceduraOsobaDTO;

/**
 * Rebuilds the temporary procedure-person and violence-category rows from the XML stored with each
 * card. Ids are assigned in memory, starting at 1 on every run.
 */
@Service
@Log4j2
public class UzupelnienieProceduraOsobaService {

    @Autowired
    private KartaDaneMapper kartaDaneMapper;

    @Autowired
    private EkstraktZKarty20150120 ekstraktZKarty20150120;

    @Autowired
    private EkstraktZKarty20230906 ekstractZKarty20230906;

    @Autowired
    private SqlSessionFactory sqlSessionFactory;

    @Autowired
    private ProceduraOsobaMapper proceduraOsobaMapper;

    /**
     * Number of inserts queued in the batch session before they are flushed to the database.
     */
    final int BATCH_SIZE = 100;

    @Transactional
    public void utworzTabeleTymczasowe() {
        // Order matters: cards are read and parsed, then rows get their ids, then everything is
        // written in one batch session.
        List<ProceduraOsobaDTO> proceduraOsobaDTOList = pobierzDaneProcedurOsob();
        PrzetworzoneDane przetworzoneDane = przygotujDaneDoZapisu(proceduraOsobaDTOList);
        zapisDaneWsadowo(przetworzoneDane.proceduryOsobyDoZapisu, przetworzoneDane.kategoriePrzemocyDoZapisu);
    }

    public void wyczyscTabeleTymczasowe() {
        proceduraOsobaMapper.czyszczenieBazyProceduraOsoba();
    }

    /**
     * A card whose XML cannot be unmarshalled is logged and skipped. Any other exception ends the
     * loop and is rethrown, so no partial list is returned.
     */
    private List<ProceduraOsobaDTO> pobierzDaneProcedurOsob() {
        List<ProceduraOsobaDTO> proceduraOsobaDTOList = new ArrayList<>();
        try {
            List<KartaDaneDTO> listaKartaDane = kartaDaneMapper.pobierz();
            for (KartaDaneDTO kartaDane : listaKartaDane) {
                try {
                    // The parsed model is stored on the card before utworz receives it.
                    kartaDane.setTrescXmlModel(UzupelnienieProceduraOsobaHelper.unmarshallXml(kartaDane));
                    proceduraOsobaDTOList.addAll(utworz(kartaDane));
                } catch (JAXBException e) {
                    log.warn("Błąd wczytania treści XML z karty typu: {} id: {}", kartaDane.getKartaTyp().name(), kartaDane.getKartaId(), e);
                }
            }
        } catch (Exception e) {
            log.error("Błąd podczas pobierania danych procedur osób", e);
            throw new IllegalStateException("Błąd podczas pobierania danych procedur osób", e);
        }
        return proceduraOsobaDTOList;
    }

    private static class PrzetworzoneDane {
        private final List<ProceduraOsobaDTO> proceduryOsobyDoZapisu;
        private final List<KategoriaPrzemocyDTO> kategoriePrzemocyDoZapisu;

        private PrzetworzoneDane(List<ProceduraOsobaDTO> proceduryOsobyDoZapisu, List<KategoriaPrzemocyDTO> kategoriePrzemocyDoZapisu) {
            this.proceduryOsobyDoZapisu = proceduryOsobyDoZapisu;
            this.kategoriePrzemocyDoZapisu = kategoriePrzemocyDoZapisu;
        }
    }

    /**
     * Ids are sequential within this call, and the DTOs are changed in place. Example: two
     * procedures with 2 and 1 categories get ids 1 and 2. Their categories get ids 1, 2 and 3,
     * with proceduraOsobaId 1, 1 and 2.
     */
    private PrzetworzoneDane przygotujDaneDoZapisu(List<ProceduraOsobaDTO> proceduraOsobaDTOList) {
        List<ProceduraOsobaDTO> proceduryOsobyDoZapisu = new ArrayList<>();
        List<KategoriaPrzemocyDTO> kategoriePrzemocyDoZapisu = new ArrayList<>();

        long proceduraOsobaId = 1;
        long kategoriaPrzemocyId = 1;

        for (ProceduraOsobaDTO proceduraOsobaDTO : proceduraOsobaDTOList) {
            proceduraOsobaDTO.setId(proceduraOsobaId);
            proceduryOsobyDoZapisu.add(proceduraOsobaDTO);

            // Each category takes the id of its parent procedure, so parents must be numbered
            // first.
            for (KategoriaPrzemocyDTO kategoriaPrzemocyDTO : proceduraOsobaDTO.getKategoriePrzemocy()) {
                kategoriaPrzemocyDTO.setId(kategoriaPrzemocyId);
                kategoriaPrzemocyDTO.setProceduraOsobaId(proceduraOsobaId);
                kategoriePrzemocyDoZapisu.add(kategoriaPrzemocyDTO);
                kategoriaPrzemocyId++;
            }
            proceduraOsobaId++;
        }

        return new PrzetworzoneDane(proceduryOsobyDoZapisu, kategoriePrzemocyDoZapisu);
    }

    /**
     * Procedures are inserted and flushed before categories, so parent rows reach the database
     * before the rows that point at them. A failure is rolled back, logged and rethrown to the
     * caller.
     */
    private void zapisDaneWsadowo(List<ProceduraOsobaDTO> proceduryOsobyDoZapisu, List<KategoriaPrzemocyDTO> kategoriePrzemocyDoZapisu) {
        // Otwórz sesję z trybem BATCH
        SqlSession batchSession = sqlSessionFactory.openSession(ExecutorType.BATCH);
        try {
            // Pobranie mapera z sesji wsadowej
            ProceduraOsobaMapper batchMapper = batchSession.getMapper(ProceduraOsobaMapper.class);

            // Wsadowe wstawianie procedur osób
            zapisWsadowyZElementow(batchSession, proceduryOsobyDoZapisu, (mapper, element) -> batchMapper.wstawProceduraOsoba(element));

            // Wsadowe wstawianie kategorii przemocy
            zapisWsadowyZElementow(batchSession, kategoriePrzemocyDoZapisu, (mapper, element) -> batchMapper.wstawKategoriePrzemocy(element));

            // Zatwierdź transakcję, aby zapisać wszystkie wykonane operacje w bazie
            batchSession.commit();

        } catch (Exception e) {
            // W przypadku wyjątku wykonaj rollback, aby cofnąć transakcję
            batchSession.rollback();
            log.error("Błąd podczas wsadowego wstawiania danych", e);  // Zaloguj błąd
            throw new IllegalStateException("Błąd podczas wsadowego wstawiania danych", e);

        } finally {
            // Zamknij sesję wsadową niezależnie od wyniku operacji
            batchSession.close();
        }
    }

    /**
     * Flushes after every BATCH_SIZE elements, then once more for the remainder. Example: 250
     * elements flush at 100 and 200, then 50 at the end. An empty list never flushes.
     */
    private <T> void zapisWsadowyZElementow(SqlSession session, List<T> elementy, BiConsumer<ProceduraOsobaMapper, T> operacjaZapisu) {
        // Pobierz mapper z sesji przekazanej jako parametr
        ProceduraOsobaMapper mapper = session.getMapper(ProceduraOsobaMapper.class);
        int count = 0;

        // Iteruj po elementach w liście przekazanej jako parametr
        for (T element : elementy) {
            operacjaZapisu.accept(mapper, element);  // Wykonaj operację zapisu
            count++;

            // Co określoną liczbę operacji wykonaj flushStatements, by zapisać wsadowe operacje
            if (count % BATCH_SIZE == 0) {
                session.flushStatements();
            }
        }

        // Na końcu przekaż pozostałe operacje do bazy danych
        if (count % BATCH_SIZE != 0) {
            session.flushStatements();
        }
    }

    /**
     * Persons for which no procedure is built (null) are skipped. A procedure equal to one already
     * in the list is merged into the first one instead of being added. Any exception ends this
     * card, keeping what was built so far, and is logged with the card id.
     */
    private List<ProceduraOsobaDTO> utworz(KartaDaneDTO kartaDane) {
        List<ProceduraOsobaDTO> proceduraOsobaDTOList = new ArrayList<>();
        try {
            for (KartaDaneOsobaDTO kartaDaneOsobaDTO : kartaDane.getOsoby()) {
                ProceduraOsobaDTO nowaProceduraOsoba = utworzProcedureOsobeNaPodstawieWersji(kartaDane, kartaDaneOsobaDTO);
                if (nowaProceduraOsoba == null)
                    continue;
                if (proceduraOsobaDTOList.contains(nowaProceduraOsoba)) {
                    UzupelnienieProceduraOsobaHelper.polacz(proceduraOsobaDTOList.get(proceduraOsobaDTOList.indexOf(nowaProceduraOsoba)), nowaProceduraOsoba);
                } else {
                    proceduraOsobaDTOList.add(nowaProceduraOsoba);
                }
            }
        } catch (Exception e) {
            log.warn("Błąd tworzenia procedury osoby z karty id: {}", kartaDane.getKartaId(), e);
        }
        return proceduraOsobaDTOList;
    }

    /**
     * Only the two known card versions are handled. Any other version yields null, which utworz
     * skips.
     */
    private ProceduraOsobaDTO utworzProcedureOsobeNaPodstawieWersji(KartaDaneDTO kartaDane, KartaDaneOsobaDTO kartaDaneOsobaDTO) {
        Karta.Wersja wersjaKarty = kartaDane.getKartaWersja();
        if (Karta.Wersja.V_20150120 == wersjaKarty) {
            return ekstraktZKarty20150120.utworzProcedureOsobe(kartaDane, kartaDaneOsobaDTO);
        }
        if (Karta.Wersja.V_20230906 == wersjaKarty) {
            return ekstractZKarty20230906.utworzProcedureOsobe(kartaDane, kartaDaneOsobaDTO);
        }
        return null;
    }

}
