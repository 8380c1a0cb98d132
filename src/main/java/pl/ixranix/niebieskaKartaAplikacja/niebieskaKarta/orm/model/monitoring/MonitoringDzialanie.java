/*
 * JPA entity for one row of MONITORING_DZIALANIE, a single dated action taken within a Monitoring.
 * Many actions point lazily to one Monitoring, and the ids of the employees involved are kept as
 * plain numbers in a separate table. The matching Monit owns the one-to-one link through its
 * monitoringDzialanie field, while persist, merge and remove of an action cascade to that Monit.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.monitoring;

import static javax.persistence.FetchType.LAZY;
import static javax.persistence.GenerationType.SEQUENCE;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Monit;
import pl.ixranix.niebieskaKartaAplikacja.utils.KonwerterSmallintToBoolean;

@Entity(name = "MonitoringDzialanie")
@Table(name = "MONITORING_DZIALANIE")
@Getter
@Setter
public class MonitoringDzialanie {

    /**
     * Each insert takes one value from GEN_MONITORING_DZIALANIE, because allocationSize 1 reserves
     * no block of ids in memory.
     */
    @Id
    @GeneratedValue(strategy = SEQUENCE, generator = "GEN_MONITORING_DZIALANIE")
    @SequenceGenerator(name = "GEN_MONITORING_DZIALANIE", sequenceName = "GEN_MONITORING_DZIALANIE", allocationSize = 1)
    private Long id;
    @Column(name = "DATA")
    private LocalDate data;
    @Column(name = "FORMA")
    private Forma forma;
    @Column(name = "ANALIZA_SYTUACJI")
    private String analizaSytuacji;    
    @Column(name = "OCENA_SYTUACJI")
    private String ocenaSytuacji;    
    @Column(name = "UWAGA")
    private String uwaga;
    /**
     * As a primitive converted from the column, the flag is false on a new object until set.
     */
    @Column(name = "CZY_MONITOWAC")
    @Convert(converter = KonwerterSmallintToBoolean.class)
    private boolean czyMonitowac;        
    /**
     * The Set drops duplicate employee ids, and each stored id becomes its own row with this
     * action's id in MONIT_DZIAL_ID.
     */
    @ElementCollection
    @JoinTable(name = "MONIT_DZIAL_PRACOWNIK",
               joinColumns = @JoinColumn(name = "MONIT_DZIAL_ID"))
    @Column(name = "PRACOWNIK_ID")
    private Set<Long> pracownicyId = new HashSet<>(0);

    @ManyToOne(fetch = LAZY)
    private Monitoring monitoring;
    /**
     * Monit holds the foreign key, so the link is written only when Monit's monitoringDzialanie is
     * set.
     */
    @OneToOne(mappedBy = "monitoringDzialanie",
            cascade = CascadeType.ALL)
    private Monit monit;

    /**
     * Each form of action carries a Polish display label that getLabel exposes.
     */
    public enum Forma {
        ROZPOCZECIE("Wszczęcie monitoringu"),
        WIZYTA("Wizyta sprawdzająca stan bezpieczeństwa"),
        KONTAKT_TELEFONICZNY("Pozyskanie informacji - kontakt telefoniczny"),
        MONITORING_ZDALNY("Monitoring sytuacji prowadzone za pośrednictwem środków komunikacji elektronicznej"),
        PORADNICTWO("Udzielenie pomocy w formie poradnictwa"),
        WSPARCIE("Udzielenie wsparcia w innej formie"),
        ZAKONCZENIE("Zakończenie monitoringu"),
        PRZEDLUZENIE("Przedłużenie okresu monitorowania");
        @Getter
        private String label;

        Forma(String label) {
            this.label = label;
        }
    }        
    
}
