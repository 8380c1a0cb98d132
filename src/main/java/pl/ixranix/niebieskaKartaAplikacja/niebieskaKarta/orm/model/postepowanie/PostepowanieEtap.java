/*
 * JPA entity for one dated step of a proceeding, holding the action taken, a note, the ids of the
 * staff involved and an optional Monit. It owns the many-to-one link to Postepowanie through a
 * non-null POSTEPOWANIE_ID column, while Monit holds the key of the one-to-one back to this stage.
 * PostepowanieDTO reads Czynnosc to derive outcomes: ZASADNE and PROCEDURA count as founded, and
 * BEZZASADNE and PROTOKOL count as unfounded.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.postepowanie;

import static javax.persistence.CascadeType.ALL;
import static javax.persistence.EnumType.STRING;
import static javax.persistence.FetchType.LAZY;
import static javax.persistence.GenerationType.SEQUENCE;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Monit;

@Getter
@Setter
@Entity(name = "PostepowanieEtap")
@Table(name = "POSTEPOWANIE_ETAP")
public class PostepowanieEtap {

  @Id
  @GeneratedValue(strategy = SEQUENCE, generator = "GEN_POSTEPOWANIE_ETAP")
  @SequenceGenerator(name = "GEN_POSTEPOWANIE_ETAP", sequenceName = "GEN_POSTEPOWANIE_ETAP", allocationSize = 1)
  private Long id;

  @Column(name = "DATA")
  private LocalDate data;

  @Enumerated(STRING)
  @Column(name = "CZYNNOSC")
  private Czynnosc czynnosc;

  @Column(name = "UWAGA")
  private String uwaga;

  /**
   * Staff are kept as plain Long ids, one row per distinct id, with no entity mapping behind them.
   */
  @ElementCollection
  @JoinTable(name = "POSTEP_ETAP_PRACOWNIK", joinColumns = @JoinColumn(name = "POSTEP_ETAP_ID"))
  @Column(name = "PRACOWNIK_ID")
  private Set<Long> pracownicyId = new HashSet<>();

  /**
   * Because this side is LAZY, the proceeding is loaded only when accessed, which needs an open
   * session, and nullable=false means the stage must be attached to a proceeding before flush.
   */
  @ManyToOne(fetch = LAZY)
  @JoinColumn(name = "POSTEPOWANIE_ID", nullable = false)
  private Postepowanie postepowanie;

  /**
   * Saving or deleting a stage does the same to its Monit, but the link persists only if Monit's
   * postepowanieEtap is set, since Monit holds the key.
   */
  @OneToOne(mappedBy = "postepowanieEtap", cascade = ALL)
  private Monit monit;

  @RequiredArgsConstructor
  public enum Czynnosc {

    /**
     * The constants are stored by name in CZYNNOSC, so renaming one breaks existing rows and
     * PostepowanieDTO's outcome checks.
     */
    INFORMACJA("pozyskanie informacji"),
    INFORMACJA_NOWA("pozyskanie nowych/dodatkowych informacji"),
    SPOTKANIE_GDP("spotkanie grupy diagnostyczno-pomocowej"),
    ZASADNE("uznanie zasadności podjęcia procedury"),
    PROCEDURA("wszczęcie procedury (karta A)"),
    BEZZASADNE("uznanie bezzasadności podjęcia procedury"),
    PROTOKOL("odstąpienie od dalszych działań (protokół)");

    @Getter
    private final String label;
  }
}
