/*
 * Embeddable identity-document data (number, series, PESEL, type) stored in the columns of
 * whichever entity embeds it. Lombok equality compares all four fields, so two instances with the
 * same values are equal.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import org.hibernate.validator.constraints.Length;

@Getter
@Setter
@EqualsAndHashCode
@Embeddable
public class Dokument implements Serializable {

  private static final long serialVersionUID = 1L;

  @Length(max = 50)
  private String numer;

  @Length(max = 50)
  private String seria;

  @Length(max = 13)
  private String pesel;

  /**
   * Saved as the constant name; label is only display text.
   */
  @Enumerated(EnumType.STRING)
  private Typ typ;

  public enum Typ {

    DOWOD_OSOBISTY("Dowód osobisty"), KARTA_POBYTU("Karta pobytu"), PASZPORT("Paszport");

    @Getter
    private String label;

    Typ(String label) {
      this.label = label;
    }

  }

}
