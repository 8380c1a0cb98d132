package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.raporty;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.stream.Collectors;

import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ProceduraDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.FiltrDoRaportuProcedur;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.IstnienieProtokoluKoncowego;

/**
 * Narrows a list the caller has already loaded. The DAO is used only by
 * dajListeWszystkichProcedur.
 */
@Service
public class RaportProcedurService {

    @Autowired
    private ProceduraDAO proceduraDAO;

    /**
     * Metoda filtruje obiekt procedura na podstawie wypełnionych pól {@link FiltrDoRaportuProcedur}
     */
    public List<Procedura> przefiltrujDane(List<Procedura> procedury, FiltrDoRaportuProcedur filtr) {
        //data wszczęcia procedury od
        if (filtr.getDataRozpoczeciaOd() != null) {
            // The start-date bounds are inclusive, and every step works on the result of the step
            // before it, so criteria combine with AND.
            procedury = procedury.stream().filter(p -> p.getDataRozpoczecia().compareTo(filtr.getDataRozpoczeciaOd()) >= 0).collect(Collectors.toList());
        }
        //data wszczęcia procedury do
        if (filtr.getDataRozpoczeciaDo() != null) {
            procedury = procedury.stream().filter(p -> p.getDataRozpoczecia().compareTo(filtr.getDataRozpoczeciaDo()) <= 0).collect(Collectors.toList());
        }
        //data zakończenia procedury od
        if (filtr.getDataZamknieciaOd() != null) {
            // A procedure without an end date is still open. It is dropped whenever either
            // closing-date bound is set.
            procedury = procedury.stream().filter(p -> (p.getDataZakonczenia() != null) && (p.getDataZakonczenia().compareTo(filtr.getDataZamknieciaOd()) >= 0)).collect(Collectors.toList());
        }
        //data zakończenia procedury do
        if (filtr.getDataZamknieciaDo() != null) {
            procedury = procedury.stream().filter(p -> (p.getDataZakonczenia() != null) && (p.getDataZakonczenia().compareTo(filtr.getDataZamknieciaDo()) <= 0)).collect(Collectors.toList());
        }
        // czy jest protokół końcowy
        if (filtr.getCzyJestProtokolKoncowy() != null) {
            // Only the two TYLKO values narrow the list. Any other value of
            // IstnienieProtokoluKoncowego leaves it unchanged.
            if (filtr.getCzyJestProtokolKoncowy().equals(IstnienieProtokoluKoncowego.TYLKO_Z_PROTOKOLEM)) {
                procedury = procedury.stream().filter(p -> (p.getProtokolKoncowy() != null)).collect(Collectors.toList());
            } else if (filtr.getCzyJestProtokolKoncowy().equals(IstnienieProtokoluKoncowego.TYLKO_BEZ_PROTOKOLU)) {
                procedury = procedury.stream().filter(p -> (p.getProtokolKoncowy() == null)).collect(Collectors.toList());
            }
        }
        //podmiot inicjujący
        if (filtr.getPodmiotInicjujacy() != null) {
            procedury = procedury.stream().filter(p -> (p.getPodmiotInicjujacy() != null) && (p.getPodmiotInicjujacy().getTyp().equals(filtr.getPodmiotInicjujacy()))).collect(Collectors.toList());
        }
        // filtr zakładającego
        if (filtr.getZakladajacy() != null) {
            procedury = procedury.stream().filter(p -> (p.getZakladajacy() != null) && (p.getZakladajacy().equals(filtr.getZakladajacy()))).collect(Collectors.toList());
        }
        // filtr koordynatora
        if (filtr.getKoordynator() != null) {
            procedury = procedury.stream().filter(p -> (p.getKoordynator() != null) && (p.getKoordynator().equals(filtr.getKoordynator()))).collect(Collectors.toList());
        }
        // filtr osoby pokrzywdzonej
        if (filtr.getOsobaPokrzywdzona() != null) {
            procedury = procedury.stream().filter(p -> (p.getPokrzywdzona().equals(filtr.getOsobaPokrzywdzona()))).collect(Collectors.toList());
        }
        // wiek osoby pokrzywdzonej na badany dzień
        if (filtr.getOsobaPokrzywdzonaWiekBadanyNaDzien() != null) {
            // The age bounds take effect only when the reference day is set. Without it, Od and Do
            // are ignored.
            if (filtr.getOsobaPokrzywdzonaWiekOd() != null) {
                procedury = procedury.stream().filter(p -> {
                    return wiekWiekszyLubRownyPodanemu(p.getPokrzywdzona(), filtr.getOsobaPokrzywdzonaWiekBadanyNaDzien(), filtr.getOsobaPokrzywdzonaWiekOd());
                }).collect(Collectors.toList());
            }
            if (filtr.getOsobaPokrzywdzonaWiekDo() != null) {
                procedury = procedury.stream().filter(p -> {
                    return wiekMniejszyLubRownyPodanemu(p.getPokrzywdzona(), filtr.getOsobaPokrzywdzonaWiekBadanyNaDzien(), filtr.getOsobaPokrzywdzonaWiekDo());
                }).collect(Collectors.toList());
            }
        }
        // A procedure is kept when at least one of its cards has an aggressor in range. Each bound
        // is checked on its own, so with both bounds set, Od and Do may be met by different cards.
        if (filtr.getOsobaPodejrzanaWiekBadanyNaDzien() != null) {
            if (filtr.getOsobaPodejrzanaWiekOd() != null) {
                procedury = procedury.stream().filter(p -> {
                    return p.getKarty().stream().anyMatch(k -> {
                        return wiekWiekszyLubRownyPodanemu(k.getAgresor(), filtr.getOsobaPodejrzanaWiekBadanyNaDzien(), filtr.getOsobaPodejrzanaWiekOd());
                    });
                }).collect(Collectors.toList());
            }
            if (filtr.getOsobaPodejrzanaWiekDo() != null) {
                procedury = procedury.stream().filter(p -> {
                    return p.getKarty().stream().anyMatch(k -> {
                        return wiekMniejszyLubRownyPodanemu(k.getAgresor(), filtr.getOsobaPodejrzanaWiekBadanyNaDzien(), filtr.getOsobaPodejrzanaWiekDo());
                    });
                }).collect(Collectors.toList());
            }
        }
        if (filtr.getOsobaPokrzywdzonaPlec() != null) {
            // The person must have a recorded sex equal to the filter value. distinct then drops
            // entries that are equal under equals.
            procedury = procedury.stream().filter(p -> (p.getPokrzywdzona().getPlec() != null && p.getPokrzywdzona().getPlec() == filtr.getOsobaPokrzywdzonaPlec())).distinct().collect(Collectors.toList());
        }
        if (filtr.getOsobaPodejrzanaPlec() != null) {
            // Cards with no aggressor never match, so a procedure whose cards all lack one is
            // dropped.
            procedury = procedury.stream().filter(p -> p.getKarty().stream().anyMatch(k -> {
                return k.getAgresor() != null && k.getAgresor().getPlec() == filtr.getOsobaPodejrzanaPlec();
            })).distinct().collect(Collectors.toList());
        }

        return procedury;
    }

    /**
     * Metoda sprawdza, czy dana osoba miała w określonym dniu co najmniej 'badanyWiek' lat.
     *
     * @param osoba Dana osoba
     * @param wiekNaDzien Dzień, w którym ma nastąpić badanie
     * @param badanyWiek Minimalny wiek, którego osiągnięcie ma być przez metodę sprawdzone
     * @return True, jeśli badana osoba w wybranym dniu miała co najmniej 'badanyWiek' lat. False, w każdym innym przypadku.
     */
    private boolean wiekWiekszyLubRownyPodanemu(Osoba osoba, LocalDate wiekNaDzien, int badanyWiek) {
        // A missing person, birth record or birth date gives false, so such procedures are
        // excluded from any age range.
        return osoba != null && osoba.getUrodziny() != null && osoba.getUrodziny().getData() != null && wyliczWiekNaDzien(osoba.getUrodziny().getData(), wiekNaDzien) >= badanyWiek;
    }

    /**
     * Metoda sprawdza, czy dana osoba była w określonym na dzień wieku 'badanyWiek' lub młodsza.
     *
     * @param osoba Dana osoba
     * @param wiekNaDzien Dzień, w którym ma nastąpić badanie
     * @param badanyWiek Maksymalny wiek, którego przekroczenie ma być przez metodę sprawdzone
     * @return True, jeśli badana osoba w wybranym dniu miała co najwyżej 'badanyWiek' lat. False, w każdym innym przypadku.
     */
    private boolean wiekMniejszyLubRownyPodanemu(Osoba osoba, LocalDate wiekNaDzien, int badanyWiek) {
        return osoba != null && (osoba.getUrodziny() != null && osoba.getUrodziny().getData() != null) && wyliczWiekNaDzien(osoba.getUrodziny().getData(), wiekNaDzien) <= badanyWiek;
    }

    /**
     * Metoda pobiera z bazy danych wszystkie procedury.
     */
    public List<Procedura> dajListeWszystkichProcedur() {
        try {
            List<Procedura> procedury = proceduraDAO.znajdzWszystko();
            return procedury;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Liczy wiek osoby na określony dzień.
     *
     * @param dataUrodzenia Data urodzenia osoby, jako LocalDate
     * @param badanaData Data, na którą mam ustalić wiek badanej osoby, jako LocalDate
     * @return Liczba lat na 'badanaData' osoby urodzonej 'dataUrodzenia'
     */
    public int wyliczWiekNaDzien(@NotNull LocalDate dataUrodzenia, @NotNull LocalDate badanaData) {
        // Counts only whole years. One day before the tenth birthday this gives 9, and on the
        // birthday it gives 10. A reference day before the birth date gives a negative value.
        return (int) ChronoUnit.YEARS.between(dataUrodzenia, badanaData);
    }

}
