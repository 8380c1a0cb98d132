/*
 * JPA entity for a postal address whose field lengths are checked against the limits given in the
 * annotations. Only five fields feed the rendered text: street, house number, flat number, postal
 * code and town go through AdresUtil.adres. Country, powiat, gmina and wojewodztwo are stored but
 * never appear in toString.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba;

import com.google.common.base.Joiner;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.validator.constraints.Length;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Wojewodztwo;
import pl.ixranix.niebieskaKartaAplikacja.utils.AdresUtil;

@Getter
@Setter
@Entity(name = "Adres")
@Table(name = "ADRES")
public class Adres implements Serializable {

  private static final long serialVersionUID = 1L;

  @Id
  @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ADRES")
  @SequenceGenerator(name = "GEN_ADRES", sequenceName = "GEN_ADRES", allocationSize = 1)
  private Long id;

  @Column(name = "KRAJ")
  @Length(max = 50)
  private String kraj;

  @Column(name = "KOD_POCZTOWY")
  @Length(max = 6)
  private String kodPocztowy;

  @Column(name = "POWIAT")
  @Length(max = 80)
  private String powiat;

  @Column(name = "GMINA")
  @Length(max = 80)
  private String gmina;

  @Column(name = "MIEJSCOWOSC")
  @Length(max = 80)
  private String miejscowosc;

  @Column(name = "ULICA")
  @Length(max = 80)
  private String ulica;

  @Column(name = "NR_DOMU")
  @Length(max = 10)
  private String nrDomu;

  @Column(name = "NR_LOKALU")
  @Length(max = 10)
  private String nrLokalu;

  /**
   * Stored as the enum constant name, so renaming a Wojewodztwo constant breaks the reading of
   * rows already saved.
   */
  @Column(name = "WOJEWODZTWO")
  @Enumerated(EnumType.STRING)
  private Wojewodztwo wojewodztwo;

  /**
   * Parts are joined with an HTML line-break tag, so each shows on its own line when rendered as
   * HTML. Guava's Joiner without skipNulls throws on a null element, so this depends on
   * AdresUtil.adres returning no null entries.
   */
  @Override
  public String toString() {
    return Joiner.on("<br/>").join(getDaneAdresowe());
  }

  /**
   * Arguments go in the order street, house number, flat number, postal code, town; the layout of
   * the returned array is decided by AdresUtil.
   */
  public String[] getDaneAdresowe() {
    return AdresUtil.adres(getUlica(), getNrDomu(), getNrLokalu(), getKodPocztowy(), getMiejscowosc());
  }
}
