/*
 * Maps one row of DZIALANIE_ETAP as a JPA entity. Each step belongs to a single Dzialanie through
 * the required DZIALANIE_ID column and may carry its own monit. Its toString prints only id, date
 * and status, so logging a step never walks into the action or the monit.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie;

import java.io.Serializable;
import java.time.LocalDate;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Monit;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.StatusDzialania;

/**
 * One dated step of an action: its status and/or a remark on that day.
 */
@Getter
@Setter
@ToString(of = {"id", "data", "status"})
@Entity(name = "DzialanieEtap")
@Table(name = "DZIALANIE_ETAP")
public class DzialanieEtap implements Serializable {

    private static final long serialVersionUID = 1L;

    // With allocationSize 1, the provider takes one value from GEN_DZIALANIE_ETAP for each new
    // step rather than reserving a block of ids in memory.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DZIALANIE_ETAP")
    @SequenceGenerator(name = "GEN_DZIALANIE_ETAP", sequenceName = "GEN_DZIALANIE_ETAP", allocationSize = 1)
    private Long id;

    @Column(name = "DATA")
    private LocalDate data;

    // The status is stored as the constant's name, so renaming a StatusDzialania value leaves
    // older rows unreadable, while reordering the constants is harmless.
    @Column(name = "STATUS")
    @Enumerated(EnumType.STRING)
    private StatusDzialania status;

    @Column(name = "UWAGA", length = 1000)
    private String uwaga;

    // With optional = false, the provider treats the action as always present, so a step must have
    // its Dzialanie set before it is saved.
    @ManyToOne(optional = false)
    @JoinColumn(name = "DZIALANIE_ID")
    private Dzialanie dzialanie;

    /**
     * Monit holds the join column; saving or deleting the step saves or deletes its monit.
     */
    @OneToOne(mappedBy = "dzialanieEtap", cascade = CascadeType.ALL)
    private Monit monit;
}
