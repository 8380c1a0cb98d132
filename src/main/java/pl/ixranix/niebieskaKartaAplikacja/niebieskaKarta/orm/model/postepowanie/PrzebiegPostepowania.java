/*
 * Merges a Postepowanie's date-keyed stage map and remark map into one history. historia makes an
 * entry for each date found in either map, holding that date's stage and remark (null where a map
 * lacks the date), then sorts the entries by date. dataAsString formats the date as yyyy-MM-dd.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.postepowanie;

import com.google.common.collect.ImmutableSet;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import lombok.Data;

@Data
public class PrzebiegPostepowania {

    private LocalDate data;

    private Postepowanie.Etap etap;

    private String uwaga;

    public static List<PrzebiegPostepowania> historia(Postepowanie postepowanie) {
        List<PrzebiegPostepowania> _przebieg = new ArrayList<>();
        for (LocalDate data : daty(postepowanie)) {
            PrzebiegPostepowania przebiegPostepowania = new PrzebiegPostepowania();
            przebiegPostepowania.setData(data);
            przebiegPostepowania.setEtap(postepowanie.getEtapy().get(data));
            przebiegPostepowania.setUwaga(postepowanie.getUwagi().get(data));
            _przebieg.add(przebiegPostepowania);
        }
        // The set holds stage dates before remark dates, not in date order. For example, a stage
        // on day 10 and a remark on day 3 arrive as 10, 3 and sort to 3, 10.
        _przebieg.sort(Comparator.comparing(PrzebiegPostepowania::getData));
        return _przebieg;
    }

    private static Set<LocalDate> daty(Postepowanie postepowanie) {
        // Duplicates collapse here, so a date with both a stage and a remark gives one entry.
        return ImmutableSet.<LocalDate>builder()
                .addAll(postepowanie.getEtapy().keySet())
                .addAll(postepowanie.getUwagi().keySet())
                .build();
    }

    public String dataAsString() {
        return data.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
    }
}
