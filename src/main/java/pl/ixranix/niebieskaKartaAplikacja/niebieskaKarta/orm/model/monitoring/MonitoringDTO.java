/*
 * Carries Monitoring data as a serializable bean; Lombok's @Data generates accessors, equals,
 * hashCode and toString over all fields.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.monitoring;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.OsobaDTO;

@Data
@NoArgsConstructor
@ToString
public class MonitoringDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    /**
     * Holds only the person's id, where the entity keeps the full Osoba; osobaDTO is a separate
     * field.
     */
    private Long sprawcaId;

    private LocalDate dataRozpoczecia;

    private LocalDate dataZakonczenia;

    private String czestotliwoscKontaktu;

    private OsobaDTO osobaDTO;

    /**
     * Starts empty, so callers can add items without a null check.
     */
    private List<MonitoringDzialanieDTO> dzialaniaDTO = new ArrayList<>();

    private MonitoringDzialanieDTO dzialanieDTO;
}
