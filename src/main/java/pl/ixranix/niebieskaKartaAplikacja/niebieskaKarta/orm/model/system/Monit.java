/*
 * JPA entity for table MONIT holding a date range, a priority, a description, a suspend flag and
 * optional one-to-one links to six other entities. Priorytet pairs each level with a display label
 * and a CSS class name. Ids come from database sequence GEN_MONIT, and Lombok supplies all
 * accessors.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system;

import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.korespondencja.Korespondencja;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.monitoring.MonitoringDzialanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.notatka.Notatka;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.postepowanie.PostepowanieEtap;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie.DzialanieEtap;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.Spotkanie;
import pl.ixranix.niebieskaKartaAplikacja.utils.KonwerterSmallintToBoolean;

@Getter
@Setter
@Entity(name = "Monit")
@Table(name = "MONIT")
public class Monit {

    /**
     * The generated constructor takes (label, cssClass) in field declaration order, so swapping
     * the two fields would swap every constant's values.
     */
    @AllArgsConstructor
    public enum Priorytet {
        NISKI("niski priorytet", "success-box"),
        SREDNI("średni priorytet", "warning-box"),
        WYSOKI("wysoki priorytet", "danger-box");

        @Getter
        private final String label;

        @Getter
        private final String cssClass;
    }

    /**
     * With allocationSize = 1 the provider reads one sequence value per insert rather than
     * reserving a block of ids in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MONIT")
    @SequenceGenerator(name = "GEN_MONIT", sequenceName = "GEN_MONIT", allocationSize = 1)
    private Long id;

    @Column(name = "DATA_OD")
    private LocalDate dataOd;

    @Column(name = "DATA_DO")
    private LocalDate dataDo;

    /**
     * Stored as the constant name, e.g. "WYSOKI", so constants can be reordered but not renamed
     * without touching existing rows.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "PRIORYTET")
    private Priorytet priorytet;

    @Column(name = "OPIS")
    private String opis;

    /**
     * The column value passes through KonwerterSmallintToBoolean; the field is a primitive, so a
     * new Monit starts with false.
     */
    @Column(name = "CZY_WSTRZYMAC")
    @Convert(converter = KonwerterSmallintToBoolean.class)
    private boolean czyWstrzymac;

    /**
     * Each link is its own nullable foreign-key column, and nothing in this class limits how many
     * of the six are set at once; under JPA defaults these one-to-one links load eagerly.
     */
    @OneToOne
    @JoinColumn(name = "DZIALANIE_ETAP_ID", referencedColumnName = "ID")
    private DzialanieEtap dzialanieEtap;

    @OneToOne
    @JoinColumn(name = "MONITORING_DZIAL_ID", referencedColumnName = "ID")
    private MonitoringDzialanie monitoringDzialanie;

    @OneToOne
    @JoinColumn(name = "NOTATKA_ID", referencedColumnName = "ID")
    private Notatka notatka;

    @OneToOne
    @JoinColumn(name = "POSTEPOWANIE_ETAP_ID", referencedColumnName = "ID")
    private PostepowanieEtap postepowanieEtap;

    @OneToOne
    @JoinColumn(name = "SPOTKANIE_ID", referencedColumnName = "ID")
    private Spotkanie spotkanie;

    @OneToOne
    @JoinColumn(name = "KORESPONDENCJA_ID", referencedColumnName = "ID")
    private Korespondencja korespondencja;

}
