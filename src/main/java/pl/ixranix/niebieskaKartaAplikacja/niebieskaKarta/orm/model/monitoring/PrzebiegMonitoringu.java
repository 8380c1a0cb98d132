/*
 * Mutable holder for a date, a Postepowanie.Etap stage and a text note; Lombok's @Data builds
 * equals, hashCode and toString from all three fields.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.monitoring;

import java.time.LocalDate;

import lombok.Data;
import lombok.Getter;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.postepowanie.Postepowanie;

@Data
public class PrzebiegMonitoringu {
    @Getter
    private LocalDate data;

    @Getter
    private Postepowanie.Etap etap;

    @Getter
    private String uwaga;

    /**
     * Lombok generates no setter where one is written by hand; each setter stores its argument as
     * given, null included.
     */
    public void setData(LocalDate data) {
        this.data = data;
    }

    public void setEtap(Postepowanie.Etap etap) {
        this.etap = etap;
    }

    public void setUwaga(String uwaga) {
        this.uwaga = uwaga;
    }
}
