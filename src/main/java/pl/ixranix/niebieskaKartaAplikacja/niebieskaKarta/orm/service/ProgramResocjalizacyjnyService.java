/*
 * Checks rehabilitation programs for missed deadlines and produces warning messages for those
 * flagged for monitoring. monitowane loads every program, keeps the flagged ones, runs
 * analizatorTerminowosci on each and drops results that carry no messages. The analysis counts
 * days in ExtraChronoUnit.LEGAL_DAYS units, from the referral or completion date to the dates of
 * reporting and of delivering certificates. It then compares those counts with the limits held in
 * the constants. The remaining methods pass lookups, deletes and saves straight to the DAO.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service;

import com.google.common.base.MoreObjects;
import com.google.common.collect.Range;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import lombok.NonNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.common.temporal.ExtraChronoUnit;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ProgramResocjalizacyjnyDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.programResocjalizacyjny.ProgramResocjalizacyjny;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.programResocjalizacyjny.ProgramResocjalizacyjnyMonity;

@Service
public class ProgramResocjalizacyjnyService {

    @Autowired
    private ProgramResocjalizacyjnyDAO programResocjalizacyjnyDAO;

    /**
     * Limits in days: 30 from referral to reporting, 90 from referral to the reporting
     * certificate, and 30 from completion to the completion certificate.
     */
    private final static int TERMIN_OD_SKIEROWANIA_DO_ZGLOSZENIA = 30;
    private final static int TERMIN_OD_SKIEROWANIA_DO_ZASWIADCZENIA = 90;
    /**
     * Closed ranges of day counts since referral in which a summons for the reporting certificate
     * is suggested: 31 to 60 for the first, 61 to 90 for the second. Messages print lowerEndpoint
     * minus one, which gives 30 and 60.
     */
    private final static Range<Integer> OKRES_PIERWSZEGO_WEZWANIA = Range.closed(31, 60);
    private final static Range<Integer> OKRES_DRUGIEGO_WEZWANIA = Range.closed(61, 90);
    private final static int TERMIN_OD_UKONCZENIA_DO_ZASWIADCZENIA = 30;

    /**
     * The result holds only programs that produced at least one message.
     */
    public List<ProgramResocjalizacyjnyMonity> monitowane() {
        List<ProgramResocjalizacyjny> programy = programResocjalizacyjnyDAO.znajdzWszystko();
        return programy.stream().filter(ProgramResocjalizacyjny::isCzyMonitowac).map(this::analizatorTerminowosci)
                .filter(monity -> !monity.getMonity().isEmpty()).collect(Collectors.toList());
    }

    protected ProgramResocjalizacyjnyMonity analizatorTerminowosci(ProgramResocjalizacyjny p) {

        // A count stays 0 when its start date is missing. A count of 0 exceeds no limit and falls
        // in neither summons range, so no message depending on it appears.
        int liczbaDniOdSkierowaniaDoZgloszenia = 0;
        int liczbaDniOdSkierowaniaDoDostZaswiadczeniaOZgloszeniu = 0;
        int liczbaDniOdUkonczeniaDoDostZaswiadczeniaOUkonczeniu = 0;

        // A missing end date is replaced by today, so a step not yet done is measured up to now.
        // For example, a referral with no reporting date keeps growing its count until it passes
        // 30 and the first warning appears.
        LocalDate _dataZgloszenia = MoreObjects.firstNonNull(p.getDataZgloszenia(), LocalDate.now());
        LocalDate _dataDostarczeniaZaswiadczeniaZgloszenia = MoreObjects.firstNonNull(p.getDataDostarczeniaZaswiadczeniaZgloszenia(), LocalDate.now());
        LocalDate _dataDostarczeniaZaswiadczeniaUkonczenia = MoreObjects.firstNonNull(p.getDataDostarczeniaZaswiadczeniaUkonczenia(), LocalDate.now());

        if (p.getDataSkierowaniaDoUdzialu() != null) {
            // Both referral counts start from the referral date and differ only in their end date.
            liczbaDniOdSkierowaniaDoZgloszenia = (int) ExtraChronoUnit.LEGAL_DAYS
                    .between(p.getDataSkierowaniaDoUdzialu(), _dataZgloszenia);
            liczbaDniOdSkierowaniaDoDostZaswiadczeniaOZgloszeniu = (int) ExtraChronoUnit.LEGAL_DAYS
                    .between(p.getDataSkierowaniaDoUdzialu(), _dataDostarczeniaZaswiadczeniaZgloszenia);
        }

        if (p.getDataUkonczenia() != null) {
            liczbaDniOdUkonczeniaDoDostZaswiadczeniaOUkonczeniu = (int) ExtraChronoUnit.LEGAL_DAYS
                    .between(p.getDataUkonczenia(), _dataDostarczeniaZaswiadczeniaUkonczenia);
        }

        ProgramResocjalizacyjnyMonity _program = new ProgramResocjalizacyjnyMonity();

        _program.setIdProgramu(p.getId());
        _program.setTypProgramu(p.getTyp());
        _program.setOsoba(p.getOsoba());

        // Osoba nie zgłosiła się do uczestnictwa w przewidzianym terminie ni dni
        if (liczbaDniOdSkierowaniaDoZgloszenia > TERMIN_OD_SKIEROWANIA_DO_ZGLOSZENIA) {
            _program.getMonity()
                    .add(String.format("Osoba nie zgłosiła się do uczestnictwa w przewidzianym terminie %s dni!",
                            TERMIN_OD_SKIEROWANIA_DO_ZGLOSZENIA));
        }

        // Osoba nie dostarczyła zaświadczenia o zgłoszeniu w przewidzianym terminie ni dni
        if (liczbaDniOdSkierowaniaDoDostZaswiadczeniaOZgloszeniu > TERMIN_OD_SKIEROWANIA_DO_ZASWIADCZENIA) {
            _program.getMonity().add(String.format(
                    "Osoba nie dostarczyła zaświadczenia o zgłoszeniu w przewidzianym terminie %s dni!",
                    TERMIN_OD_SKIEROWANIA_DO_ZASWIADCZENIA));
        }

        //Osoba nie dostarczyła zaświadczenia o zgłoszeniu, ponad ni dni - wskazane jest wystosowanie pierwszego wezwania!
        if (p.isCzyDostarczylZaswiadczenieZgloszenia() == false && p.getDataIWezwaniaODostarczenieZaswOZgloszeniu() == null
                && OKRES_PIERWSZEGO_WEZWANIA.contains(liczbaDniOdSkierowaniaDoDostZaswiadczeniaOZgloszeniu)) {
            _program.getMonity()
                    .add(String.format(
                            "Osoba nie dostarczyła zaświadczenia o zgłoszeniu, a upłynęło już ponad %s dni - wskazane jest wystosowanie pierwszego wezwania!",
                            OKRES_PIERWSZEGO_WEZWANIA.lowerEndpoint() - 1));
        }

        //Osoba nie dostarczyła zaświadczenia o zgłoszeniu, ponad ni dni - wskazane jest wystosowanie drugiego wezwania!
        if (p.isCzyDostarczylZaswiadczenieZgloszenia() == false && p.getDataIWezwaniaODostarczenieZaswOZgloszeniu() != null
                && p.getDataIIWezwaniaODostarczenieZaswOZgloszeniu() == null
                && OKRES_DRUGIEGO_WEZWANIA.contains(liczbaDniOdSkierowaniaDoDostZaswiadczeniaOZgloszeniu)) {
            _program.getMonity()
                    .add(String.format(
                            "Osoba nie dostarczyła zaświadczenia o zgłoszeniu, a upłynęło już ponad %s dni - wskazane jest wystosowanie drugiego wezwania!",
                            OKRES_DRUGIEGO_WEZWANIA.lowerEndpoint() - 1));
        }
            // Jeżeli nie wystosowano pierwszego wezwania
        else if (p.isCzyDostarczylZaswiadczenieZgloszenia() == false && p.getDataIWezwaniaODostarczenieZaswOZgloszeniu() == null
                    && OKRES_DRUGIEGO_WEZWANIA.contains(liczbaDniOdSkierowaniaDoDostZaswiadczeniaOZgloszeniu)) {
                // Here the count is already 61 to 90 but still no first summons date exists, so
                // the first summons is suggested, again with 60 in the message.
                _program.getMonity()
                        .add(String.format(
                                "Osoba nie dostarczyła zaświadczenia o zgłoszeniu, a upłynęło już ponad %s dni - wskazane jest wystosowanie pierwszego wezwania!",
                                OKRES_DRUGIEGO_WEZWANIA.lowerEndpoint() - 1));
        }

        //Osoba ukończyła program jednak nie dostarczyła zaświadczenia o ukończeniu w przewidzianym terminie ni dni
        if (p.isCzyDostarczylZaswiadczenieUkonczenia() == false
                && liczbaDniOdUkonczeniaDoDostZaswiadczeniaOUkonczeniu > TERMIN_OD_UKONCZENIA_DO_ZASWIADCZENIA) {
            // Needs the completion certificate flag to be false. With no completion date the count
            // stays 0, so this message cannot fire.
            _program.getMonity().add(String.format(
                    "Osoba ukończyła program jednak nie dostarczyła zaświadczenia o ukończeniu w przewidzianym terminie %s dni!",
                    TERMIN_OD_UKONCZENIA_DO_ZASWIADCZENIA));
        }

        // The returned object may hold no messages; monitowane filters those out.
        return _program;
    }

    public List<ProgramResocjalizacyjny> znajdzDlaSprawcy(@NonNull Osoba osoba) {
        return programResocjalizacyjnyDAO.znajdzDlaSprawcy(osoba);
    }

    public void usun(@NonNull ProgramResocjalizacyjny programResocjalizacyjny) {
        programResocjalizacyjnyDAO.usun(programResocjalizacyjny);
    }

    public void zapisz(@NonNull ProgramResocjalizacyjny programResocjalizacyjny) {
        programResocjalizacyjnyDAO.zapisz(programResocjalizacyjny);
    }

}
