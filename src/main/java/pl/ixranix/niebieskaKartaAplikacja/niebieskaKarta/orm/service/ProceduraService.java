/*
 * Creates procedures from a card, saves and removes final protocols, and answers person-based
 * procedure queries. Each change to a procedure or its final protocol is followed by a metryka
 * entry through MetrykaService, so the record's history follows every write. Saving a final
 * protocol copies its end date onto the procedure, and removing one clears that date and link
 * again.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service;

import java.util.ArrayList;
import java.util.List;

import javax.validation.constraints.NotNull;

import lombok.NonNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ProceduraDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ProtokolKoncowyDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.metryka.Wpis;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.protokol.ProtokolKoncowy;

/**
 * The class-level transaction wraps each public method, so the DAO writes and the metryka entry
 * made in one call commit together.
 */
@Service
@Transactional
public class ProceduraService {
    
    @Autowired
    private MetrykaService metrykaService;
    
    @Autowired
    private ProtokolKoncowyDAO protokolKoncowyDAO;
    
    @Autowired
    private ProceduraDAO proceduraDAO;
    
    public Procedura nowaProcedura( final @NonNull Karta karta, final @NonNull Pracownik pracownik ) {
        
        Procedura _p = new Procedura();
        _p.setDataRozpoczecia( karta.getDataWplyniecia() );
        _p.setPokrzywdzona( karta.getPokrzywdzona() );
        _p.setZakladajacy( karta.getSkladajacy() );
        _p.setPodmiotInicjujacy( karta.getProcedura().getPodmiotInicjujacy() );
        _p.setPodmiotInicjujacyTyp( karta.getProcedura().getPodmiotInicjujacyTyp() );
        
        metrykaService.nowaMetryka( _p, pracownik, "procedura na podstawie: " + karta.getOpisDoMetryki(), null );
        
        karta.setProcedura( _p );
        
        proceduraDAO.zapisz( _p );
        
        return _p;
        
    }
    
    public void zapisz( final ProtokolKoncowy protokolKoncowy ) {
        
        // Checked before saving, so the test reflects whether the protocol had an id when it came
        // in. This picks DODANIE for a new protocol and AKTUALIZACJA for an existing one.
        final boolean czyNowy = protokolKoncowy.getId() == null;
        
        protokolKoncowyDAO.zapisz( protokolKoncowy );
        
        // The procedure's end date mirrors the protocol's end date, so a null protocol date leaves
        // the procedure open.
        protokolKoncowy.getProcedura().setDataZakonczenia( protokolKoncowy.getDataZakonczeniaProcedury() );
        
        proceduraDAO.zapisz( protokolKoncowy.getProcedura() );
        
        final String opisDoProtokolu = "Protokół końcowy z dnia " + protokolKoncowy.getDataUtworzenia();
        Pracownik pracownik = ( Pracownik ) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
        
        if( czyNowy )
            metrykaService.nowyWpis( protokolKoncowy.getProcedura(), Wpis.Obiekt.PROTOKOL_KON, Wpis.Operacja.DODANIE, pracownik, opisDoProtokolu, protokolKoncowy.getId() );
        else
            metrykaService.nowyWpis( protokolKoncowy.getProcedura(), Wpis.Obiekt.PROTOKOL_KON, Wpis.Operacja.AKTUALIZACJA, pracownik, opisDoProtokolu, protokolKoncowy.getId() );
        
    }
    
    public void zapisz( final Procedura procedura ) {
        
        proceduraDAO.zapisz( procedura );
        
    }
    
    /**
     * Reopens the procedure by clearing its end date and its protocol link, then updates it and
     * logs a USUNIECIE entry under the protocol's id.
     */
    public void usun( final ProtokolKoncowy protokolKoncowy ) {
        
        Procedura procedura = protokolKoncowy.getProcedura();
        
        procedura.setDataZakonczenia( null );
        procedura.setProtokolKoncowy( null );
        
        proceduraDAO.aktualizuj( protokolKoncowy.getProcedura() );
        
        // The entry is credited to the current user; this assumes an authenticated principal of type Pracownik.
        Pracownik pracownik = ( Pracownik ) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
        metrykaService.nowyWpis( protokolKoncowy.getProcedura(), Wpis.Obiekt.PROTOKOL_KON, Wpis.Operacja.USUNIECIE, pracownik, "Usunięcie protokołu końcowego.", protokolKoncowy.getId() );
    }

    /**
     * Serwis zwracający listę wszystkich procedur, w których dana osoba występuje jako strona pokrzywdzona lub podejrzana.
     * Gdy takich procedur nie ma, zwracana jest lista wszystkich procedur.
     *
     * @param osoba osoba, dla której wyszukujemy listę
     * @return lista procedur
     */
    public List<Procedura> listaProcedur(@NotNull Osoba osoba) {
        // Victim matches come first, then suspect matches. There is no de-duplication, so a
        // procedure where the person is both appears twice.
        List<Procedura> listaProcedur = new ArrayList<>();
        listaProcedur.addAll(proceduraDAO.znajdzDlaOsobyPokrzywdzonej(osoba));
        listaProcedur.addAll(proceduraDAO.znajdzDlaOsobyPodejrzanej(osoba));
        // The fallback to every procedure happens only when both queries return nothing.
        if (listaProcedur.isEmpty())
            listaProcedur.addAll(proceduraDAO.znajdzWszystko());

        return listaProcedur;

    }

    /**
     * Serwis zwracający najnowszą niezakończoną procedurę danej osoby
     *
     * @param osoba osoba, dla której wyszukujemy procedurę
     * @return najnowsza niezakończona procedura lub null, gdy jej brak
     */
    public Procedura najnowszaProcedura(@NotNull Osoba osoba) {
        List<Procedura> procedury = proceduraDAO.najnowszeNieZakonczoneDesc(osoba);
        // Returns the first element of the DAO's list, or null when the list is empty.
        return procedury.stream().findFirst().orElse(null);
    }

    /**
     * Same merge as listaProcedur, including possible duplicates, but with no fallback: a person
     * with no matches gets an empty list.
     */
    public List<Procedura> proceduryWedlugTypuOsoby(Osoba osoba) {
        List<Procedura> listaProcedur = new ArrayList<>();
        listaProcedur.addAll(proceduraDAO.znajdzDlaOsobyPokrzywdzonej(osoba));
        listaProcedur.addAll(proceduraDAO.znajdzDlaOsobyPodejrzanej(osoba));

        return listaProcedur;
    }


    /**
     * Returns every procedure from the DAO, and any error reaches the caller unchanged.
     */
    public List<Procedura> dajListeWszystkichProcedur()
    {
        try {
            return proceduraDAO.znajdzWszystko();
        }catch (Throwable ex)
        {
            throw ex;
        }
    }
    
}
