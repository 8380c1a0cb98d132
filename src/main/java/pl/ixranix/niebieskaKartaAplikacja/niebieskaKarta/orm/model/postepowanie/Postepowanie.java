/*
 * JPA entity for a proceeding, linked to exactly one Osoba as ofiara, with a reason, free text, a
 * set of threat kinds and a set of stage entities. Enums are stored by constant name, so renaming
 * a constant orphans existing rows while reordering is harmless. PostepowanieEtap.postepowanie
 * owns the stage link and etapy is the inverse, so a stage added here persists its link only if
 * its postepowanie is also set. Every entity operation cascades to the stages, and a stage removed
 * from etapy is deleted.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.postepowanie;

import static javax.persistence.CascadeType.ALL;
import static javax.persistence.EnumType.STRING;
import static javax.persistence.GenerationType.SEQUENCE;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.validation.constraints.Size;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;

@Getter
@Setter
@Entity(name = "Postepowanie")
@Table(name = "POSTEPOWANIE")
public class Postepowanie {

  @Id
  @GeneratedValue(strategy = SEQUENCE, generator = "GEN_POSTEPOWANIE")
  @SequenceGenerator(name = "GEN_POSTEPOWANIE", sequenceName = "GEN_POSTEPOWANIE", allocationSize = 1)
  private Long id;

  @Column(name = "NUMER")
  @Size(max = 150)
  private String numer;

  /**
   * optional=false makes ofiara mandatory, so persisting without it fails.
   */
  @ManyToOne(optional = false)
  @JoinColumn(name = "OFIARA_ID")
  private Osoba ofiara;

  @Column(name = "POWOD")
  @Enumerated(STRING)
  private Powod powod;

  @Column(name = "INFORMACJA")
  private String informacja;

  /**
   * Threats live in their own table keyed by POSTEPOWANIE_ID, one row per distinct value, and the
   * Set drops duplicates before they reach it.
   */
  @ElementCollection
  @Enumerated(STRING)
  @CollectionTable(name = "POSTEPOWANIE_ZAGROZENIA", joinColumns = @JoinColumn(name = "POSTEPOWANIE_ID"))
  @Column(name = "ZAGROZENIE")
  private Set<Zagrozenie> zagrozenia = new HashSet<>();

  @OneToMany(cascade = ALL, orphanRemoval = true, mappedBy = "postepowanie")
  private Set<PostepowanieEtap> etapy = new HashSet<>();

  @RequiredArgsConstructor
  public enum Powod {

    UZASAD_PODEJRZENIE("uzasadnione podejrzenie stosowania przemocy"),
    ZGLOSZENIE_SWIADKA("zgłoszenie przez świadka");

    /**
     * Human-readable description for each reason, fixed per constant.
     */
    @Getter
    private final String label;
  }

  /**
   * A stage in the older date-keyed history of a proceeding (PrzebiegPostepowania,
   * PrzebiegMonitoringu). No code names a constant; stages are now PostepowanieEtap.Czynnosc.
   */
  public enum Etap {
  }

  /**
   * The five threat kinds, each with a descriptive label; new constants can be added freely, but
   * renaming one breaks rows already stored by name.
   */
  @RequiredArgsConstructor
  public enum Zagrozenie {

    NARAZENIE_ZDROWIA_ZYCIA_MIENIA("narażanie na niebezpieczeństwo utraty życia, zdrowia lub mienia"),
    NARUSZENIE_GODNOSCI_NIETYKALNOSCI("naruszanie godności, nietykalności cielesnej lub wolności, w tym seksualnej"),
    SZKODY_NA_ZROWIU_KRZYWDY("powodowanie szkód na zdrowiu fizycznym lub psychicznym, wywołujące cierpienie lub krzywdę"),
    OGRANICZENIA_FINANSOWE("ograniczenie lub pozbawianie dostępu do środków finansowych lub możliwości podjęcia pracy lub uzyskania samodzielności finansowej"),
    PONIZANIE_DRECZENIE("istotne naruszanie prywatności lub wzbudzanie poczucie zagrożenia, poniżenia lub udręczenia, w tym podejmowane za pomocą środków komunikacji elektronicznej");

    @Getter
    private final String label;
  }
}
