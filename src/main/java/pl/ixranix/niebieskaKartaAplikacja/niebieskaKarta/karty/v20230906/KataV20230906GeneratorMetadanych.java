/*
 * Builds the metadata header of a card in the newer schema from a stored card entity. The filling
 * person's first and last name are looked up through the employee DAO by the submitter's id.
 * Dates, place and the initiating institution's name are copied straight from the card.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20230906;

import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieska_karta.typydanych.v2.InstytucjaType;
import pl.ixranix.niebieska_karta.typydanych.v2.OsobaDanePodstawoweType;
import pl.ixranix.niebieska_karta.v20230906.MetryczkaType;

@Component
public class KataV20230906GeneratorMetadanych {

    @Autowired
    private PracownikDAO pracownikDAO;

    public MetryczkaType metryczka(@NotNull Karta karta) {
        // The card must have a submitter, since its id is read here without a check.
        Pracownik p = pracownikDAO.znajdzPoId(karta.getSkladajacy().getId());
        this.podmiowtWszynajacy(karta);

        return new MetryczkaType()
            .withData(karta.getDataWypelnienia())
            .withMiejscowosc(karta.getMiejscowosc())
            .withDataWplyniecia(karta.getDataWplyniecia())
            .withOsobaWypelniajaca(new OsobaDanePodstawoweType()
                .withImie(p.getImie())
                .withNazwisko(p.getNazwisko())
            )
            .withPodmiotWszczynajacyProcedure(new InstytucjaType()
                .withNazwa(this.podmiowtWszynajacy(karta))
            );
    }

    private String podmiowtWszynajacy(Karta karta) {
        // Yields null when no initiating body is set, which leaves the institution name empty in
        // the header.
        return karta.getPodmiotInicjujacy() != null ? karta.getPodmiotInicjujacy().getNazwa() : null;
    }

}
