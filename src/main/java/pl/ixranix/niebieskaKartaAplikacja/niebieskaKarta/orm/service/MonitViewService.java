/*
 * Builds the reminder view for the current day. It loads the Monit records MonitDAO reports as
 * current for today's date and sorts each into one list of a MonitView. Stage-type links are
 * turned into DTOs by the injected mappers, while correspondence, notes and meetings are added as
 * they are. Rehabilitation programmes come from ProgramResocjalizacyjnyService rather than from
 * Monit records.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service;

import java.time.LocalDate;
import java.util.List;

import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.MonitDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers.DzialanieEtapDtoMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers.MonitoringDzialanieDtoMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers.PostepowanieDtoEtapMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Monit;

@Log4j2
@Service
public class MonitViewService {
    @Autowired
    private MonitDAO monitDAO;
    @Autowired
    private ProgramResocjalizacyjnyService programResocjalizacyjnyService;
    @Autowired
    private DzialanieEtapDtoMapper dzialanieEtapMapper;
    @Autowired
    private MonitoringDzialanieDtoMapper monitoringDzialanieMapper;
    @Autowired
    private PostepowanieDtoEtapMapper postepowanieEtapMapper;
    /**
     * Each Monit lands in at most one list: the first non-null link wins, in the order
     * dzialanieEtap, korespondencja, notatka, monitoringDzialanie, postepowanieEtap, spotkanie.
     * For example, a Monit with both a note and a meeting appears only under notatki. A Monit with
     * none of these links is skipped.
     */
    public MonitView uzupelnijAktualneMonity() {
        List<Monit> _monity = monitDAO.znajdzAktualne(LocalDate.now());
        MonitView _monityView = new MonitView();
        // Any exception is logged and the partly filled view is still returned. If the failure
        // happens inside the loop, the remaining Monits and all programmes are missing from the
        // result.
        try {
            for (Monit _monit : _monity) {
                if (_monit.getDzialanieEtap()!=null) {
                    _monityView.getDzialaniaEtapyDTO().add(dzialanieEtapMapper.toDzialanieEtapDTO(_monit.getDzialanieEtap()));
                    continue;
                }
                if (_monit.getKorespondencja()!=null) {
                    _monityView.getKorespondencje().add(_monit.getKorespondencja());
                    continue;
                }
                if (_monit.getNotatka()!=null) {
                    _monityView.getNotatki().add(_monit.getNotatka());
                    continue;
                }
                if (_monit.getMonitoringDzialanie() !=null) {
                    _monityView.getMonitoringDzialaniaDTO().add(monitoringDzialanieMapper.toMonitoringDzialanieDTO(_monit.getMonitoringDzialanie()));
                    continue;
                }
                if (_monit.getPostepowanieEtap()!=null) {
                    _monityView.getPostepowaniaEtapyDTO().add(postepowanieEtapMapper.toPostepowanieEtapDTO(_monit.getPostepowanieEtap()));
                    continue;
                }
                if (_monit.getSpotkanie()!=null) {
                    _monityView.getSpotkania().add(_monit.getSpotkanie());
                }
            }
            // Runs after the loop, so a failure while mapping a Monit also leaves this list empty.
            _monityView.getProgramyResocjalizacyjne().addAll(programResocjalizacyjnyService.monitowane());
        }
        catch (Exception _ex) {
            log.error(_ex, _ex);
        }
        return _monityView;
    }
}
