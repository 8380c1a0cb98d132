/*
 * Maps a Monit to the view or redirect belonging to the record it is linked to. Each method checks
 * the link fields in a fixed order and uses the first non-null one. linkForward gives the form
 * view used by the create controller, and lindRedirect gives the list page to return to after a
 * save.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service;

import java.util.Optional;

import lombok.NonNull;

import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Monit;

@Service
public class MonitService {

    //    PRZEKIERUJ NAS DO ODPOWIEDNIEGO WIDOKU
    public String linkForward(Monit monit) {
        if (monit.getDzialanieEtap() != null) {
            return "dzialania/dzialanie_monit";
        } else if (monit.getKorespondencja() != null) {
            return "korespondencja/korespondencja_monit";
        } else if (monit.getMonitoringDzialanie() != null) {
            return "monitoring/monitoring_monit";
        } else if (monit.getNotatka() != null) {
            return "notatki/notatka_monit";
        } else if (monit.getPostepowanieEtap() != null) {
            return "postepowania/postepowanie_monit";
        }
        return null;
    }

    //    PRZEKIERUJ NAS DO ODPOWIEDNIEGO WIDOKU
    public String lindRedirect(@NonNull Monit monit, @NonNull Optional<Osoba> osoba) {
        // An empty Optional yields an empty parameter. For example, a korespondencja link with no
        // osoba gives redirect:/spring/korespondencje?osoba=, while osoba id 12 gives ?osoba=12.
        final String osobaId = osoba
                .map(o -> String.valueOf(o.getId()))
                .orElse("");
        if (monit.getDzialanieEtap() != null) {
            return "redirect:/spring/dzialania/lista?osoba=" + osobaId;
        } else if (monit.getKorespondencja() != null) {
            return "redirect:/spring/korespondencje?osoba=" + osobaId;
        } else if (monit.getMonitoringDzialanie() != null) {
            return "redirect:/spring/monitoring/lista?osoba=" + osobaId;
        } else if (monit.getPostepowanieEtap() != null) {
            return "redirect:/spring/postepowania/lista?osoba=" + osobaId;
        } else if (monit.getNotatka() != null) {
            return "redirect:/spring/notatki/lista?osoba=" + osobaId;
        } else if (monit.getSpotkanie() != null) {
            return "redirect:/spring/spotkania?osoba=" + osobaId;
        }
        return null;
    }


}
