/*
 * Maps a persisted card entity onto the header and section 1 types of this package's XML.
 * metryczka looks up the filling employee through the DAO by the submitter's id, then copies the
 * fill-in date, place, arrival date and the initiating body's name. sekcja1 converts each support
 * body with KonwerterToXml.instytucja. Both methods only read the entity.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20230906.b;

import java.util.List;
import java.util.stream.Collectors;

import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20230906.KonwerterToXml;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieska_karta.typydanych.v2.InstytucjaType;
import pl.ixranix.niebieska_karta.typydanych.v2.OsobaDanePodstawoweType;
import pl.ixranix.niebieska_karta.v20230906.MetryczkaType;
import pl.ixranix.niebieska_karta.v20230906.b.Sekcja1;

@Component
class KartaBV20230906Generator {
    @Autowired
    private PracownikDAO pracownikDAO;

    MetryczkaType metryczka(@NotNull Karta karta) {
        // The submitter must be non-null and the DAO must return an employee for its id, because
        // the first name and last name are read from the result without a check.
        Pracownik pracownik = pracownikDAO.znajdzPoId(karta.getSkladajacy().getId());
        podmiowtWszynajacy(karta);
        return new MetryczkaType().withData(karta.getDataWypelnienia())
                .withMiejscowosc(karta.getMiejscowosc())
                .withDataWplyniecia(karta.getDataWplyniecia())
                .withOsobaWypelniajaca(new OsobaDanePodstawoweType()
                        .withImie(pracownik.getImie())
                        .withNazwisko(pracownik.getNazwisko()))
                .withPodmiotWszczynajacyProcedure(new InstytucjaType()
                        .withNazwa(podmiowtWszynajacy(karta)));
    }

    Sekcja1 sekcja1(@NotNull Karta karta) {
        // If the support-body list is null or empty, sekcja1 returns a bare Sekcja1 and never
        // calls withPlacowkiPomocowe. With two bodies, it passes a two-element list with one
        // InstytucjaType per body.
        if (karta.getPodmiotyWsparcia() != null && !karta.getPodmiotyWsparcia().isEmpty()) {
            List<InstytucjaType> instytucje = karta.getPodmiotyWsparcia().stream()
                    .map(KonwerterToXml::instytucja)
                    .collect(Collectors.toList());
            return new Sekcja1().withPlacowkiPomocowe(instytucje);
        }
        return new Sekcja1();
    }

    /**
     * With no initiating body, this returns null, so the header still gets an InstytucjaType
     * element whose name is null.
     */
    private String podmiowtWszynajacy(Karta karta) {
        return karta.getPodmiotInicjujacy() != null
                ? karta.getPodmiotInicjujacy().getNazwa()
                : null;
    }
}
