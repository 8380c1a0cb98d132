/*
 * Embeddable group of three name strings (imie, imieDrugie, nazwisko) with no table of its own,
 * stored as columns of whichever entity embeds it and checked by Bean Validation length limits.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba;

import java.io.Serializable;

import javax.persistence.Embeddable;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.validator.constraints.Length;

@Getter
@Setter
@Embeddable
public class Rodzic implements Serializable {

  private static final long serialVersionUID = 1L;

  @Length(min = 3, max = 20, message = "{imie.length}")
  private String imie;

  /**
   * There is no minimum here, so an empty imieDrugie passes, but an over-long one reports the
   * imie.length message.
   */
  @Length(max = 20, message = "{imie.length}")
  private String imieDrugie;

  @Length(min = 3, max = 35, message = "{nazwisko.length}")
  private String nazwisko;

}
