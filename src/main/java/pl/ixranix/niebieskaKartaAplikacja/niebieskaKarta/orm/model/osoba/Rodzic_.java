/*
 * Static JPA metamodel for Rodzic: the provider fills the volatile attributes at startup for
 * type-safe Criteria paths, and the string constants give the same attribute names for name-based
 * lookups.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Rodzic.class)
public abstract class Rodzic_ {

  public static volatile SingularAttribute<Rodzic, String> imie;
  public static volatile SingularAttribute<Rodzic, String> nazwisko;
  public static volatile SingularAttribute<Rodzic, String> imieDrugie;

  /**
   * These must match Rodzic's field names exactly, or name-based queries fail.
   */
  public static final String IMIE = "imie";
  public static final String NAZWISKO = "nazwisko";
  public static final String IMIE_DRUGIE = "imieDrugie";

}
