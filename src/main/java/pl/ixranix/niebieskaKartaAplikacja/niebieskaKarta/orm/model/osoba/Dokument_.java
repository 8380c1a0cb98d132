/*
 * Static metamodel for the embeddable Dokument; its attributes are reached through the owning
 * entity's embedded attribute in criteria paths.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Dokument.class)
public abstract class Dokument_ {

  public static volatile SingularAttribute<Dokument, String> numer;
  /**
   * Typed with the nested enum, so predicates compare Dokument.Typ values directly.
   */
  public static volatile SingularAttribute<Dokument, Dokument.Typ> typ;
  public static volatile SingularAttribute<Dokument, String> seria;
  public static volatile SingularAttribute<Dokument, String> pesel;

  public static final String NUMER = "numer";
  public static final String TYP = "typ";
  public static final String SERIA = "seria";
  public static final String PESEL = "pesel";

}
