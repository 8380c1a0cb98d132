/*
 * Embeddable birth data: a date, a place of up to 80 characters and an age that is computed from
 * the date on every read instead of being stored.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba;

import static java.time.LocalDate.now;
import static pl.ixranix.common.temporal.ExtraChronoUnit.LEGAL_YEARS;

import java.io.Serializable;
import java.time.LocalDate;

import javax.persistence.Embeddable;
import javax.persistence.Transient;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.validator.constraints.Length;

@Getter
@Setter
@Embeddable
public class Urodziny implements Serializable {

  private static final long serialVersionUID = 1L;

  private LocalDate data;

  @Length(max = 80)
  private String miejsce;

  /**
   * Marked transient so it gets no column, and getWiek below does not read it.
   */
  @Transient
  private Integer wiek;

  /**
   * Recomputed against today's date on each call, so the value grows over time; it returns null
   * when no date is set and is a Long, unlike the field.
   */
  public Long getWiek() {
    return data != null ? Long.valueOf(LEGAL_YEARS.between(getData(), now())) : null;
  }

}
