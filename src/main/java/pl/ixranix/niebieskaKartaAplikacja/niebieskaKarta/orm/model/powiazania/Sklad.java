/*
 * Maps a group of linked people in POWIAZANIE_SKLAD, tied to one required Osoba and classified by
 * Typ. Its Powiazanie rows point back to it, and Lombok generates accessors plus equality and hash
 * code from id alone.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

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
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;

@Entity(name = "PowiazanieSklad")
@Table(name = "POWIAZANIE_SKLAD")
@Getter
@Setter
@EqualsAndHashCode(of = "id")
public class Sklad implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Taken from the database sequence at persist, one value per insert since allocationSize is 1;
   * null before that.
   */
  @Id
  @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_POWIAZANIE_SKLAD")
  @SequenceGenerator(name = "GEN_POWIAZANIE_SKLAD", sequenceName = "GEN_POWIAZANIE_SKLAD", allocationSize = 1)
  private Long id;

  /**
   * Stored as the constant's name, so renaming a constant breaks matching with existing rows.
   */
  @Column(name = "TYP")
  @Enumerated(value = EnumType.STRING)
  private Typ typ;

  @ManyToOne(optional = false)
  @JoinColumn(name = "OSOBA_SKLAD_ID")
  private Osoba osobaSklad;

  /**
   * Powiazanie.sklad owns the foreign key, so each element must have sklad set to be saved;
   * dropping an element from this list deletes its row.
   */
  @OneToMany(cascade = {CascadeType.REFRESH, CascadeType.PERSIST, CascadeType.DETACH, CascadeType.MERGE},
          mappedBy = "sklad", orphanRemoval = true)
  private List<Powiazanie> osobyPowiazane = new ArrayList<>();

  public enum Typ {

    /**
     * Labels are display text only and are not persisted.
     */
    RODZINA("Środowisko rodzinne"), SWIADKOWIE("Świadkowie"), AGRESORZY("Podejrzani o stosowanie przemocy");

    private final String label;

    Typ(String label) {
      this.label = label;
    }

    public String getLabel() {
      return this.label;
    }
  }
}
