/*
 * JPA entity for a note with a date, a title of at most 100 characters and a required body, tied
 * to exactly one Osoba and one Pracownik. Attachments and an optional Monit hang off it with
 * cascading, so persisting, merging or removing a note carries them along in the same operation.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.notatka;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Monit;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zalacznik.Zalacznik;

@Getter
@Setter
@Entity(name = "Notatka")
@Table(name = "NOTATKA")
public class Notatka implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Each insert takes the next GEN_NOTATKA value; allocationSize 1 means no block of ids is
   * reserved in memory, so ids follow the sequence one by one.
   */
  @Id
  @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_NOTATKA")
  @SequenceGenerator(name = "GEN_NOTATKA", sequenceName = "GEN_NOTATKA", allocationSize = 1)
  private Long id;

  @NotNull
  private LocalDate data;

  @NotNull
  @Size(max = 100, message = "maksimum 100 znaków")
  private String tytul;

  @NotNull
  private String tresc;

  @NotNull
  @ManyToOne(optional = false)
  @JoinColumn(name = "OSOBA_ID")
  private Osoba osoba;

  @NotNull
  @ManyToOne(optional = false)
  @JoinColumn(name = "PRACOWNIK_ID")
  private Pracownik pracownik;

  /**
   * The NOTATKA_ID column sits in the attachment table, and orphanRemoval deletes an attachment
   * row once it is removed from this list. The list starts empty so a new note can take
   * attachments without a null check.
   */
  @OneToMany(fetch = FetchType.LAZY, cascade = CascadeType.ALL, orphanRemoval = true)
  @JoinColumn(name = "NOTATKA_ID")
  private List<Zalacznik> zalaczniki = new ArrayList<>();

  /**
   * Monit owns the foreign key through its notatka field, so the link is written only when that
   * field is set too.
   */
  @OneToOne(mappedBy = "notatka", cascade = CascadeType.ALL)
  private Monit monit;
}
