package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie;

import com.google.common.collect.ImmutableSet;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import lombok.Data;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.StatusDzialania;

/**
 * Przebieg działania w czasie.
 *
 * <p>Ta prezentacja porządkuje informację o historii podejmowanych działań w określonych dniach, które, mogą ale nie muszą się pokrywać dniami zmiany statusu oraz dniami informacji.</p>
 */
@Data
public class PrzebiegDzialania {

    /**
     * Zwraca historię zmian podejmowanych działań
     * @param dzialanie podejmowane działanie
     * @return historia zmian działań
     */
    public static List<PrzebiegDzialania> historia(Dzialanie dzialanie) {
        List<PrzebiegDzialania> _przebieg = new ArrayList<>();
        for (LocalDate data : daty(dzialanie)) {
            PrzebiegDzialania przebiegDzialania = new PrzebiegDzialania();
            przebiegDzialania.setData(data);
            // Either value is null when the date occurs only in the other map.
            przebiegDzialania.setStatus(dzialanie.getStatusy().get(data));
            przebiegDzialania.setUwaga(dzialanie.getUwagi().get(data));
            _przebieg.add(przebiegDzialania);
        }
        // The set keeps insertion order, with status dates before note dates, so this sort is what
        // makes the history chronological.
        _przebieg.sort(Comparator.comparing(PrzebiegDzialania::getData));
        return _przebieg;
    }

    /**
     * This is the union of status and note dates, so a date in both maps appears once. Guava's
     * ImmutableSet rejects null, so a null key throws.
     */
    public static Set<LocalDate> daty(Dzialanie dzialanie) {
        return ImmutableSet.<LocalDate>builder()
                .addAll(dzialanie.getStatusy().keySet())
                .addAll(dzialanie.getUwagi().keySet())
                .build();
    }

    /**
     * Data przebiegu
     */
    private LocalDate data;
    /**
     * Status w tej dacie
     */
    private StatusDzialania status;
    /**
     * Uwaga obowiązująca w tym dniu
     */
    private String uwaga;
}
