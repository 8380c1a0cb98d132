/*
 * Static JPA metamodel for Adres, filled by the persistence provider at startup for typed criteria
 * queries, with string constants naming the same properties. Each entry must track a field of
 * Adres by name and type.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Wojewodztwo;

@StaticMetamodel(Adres.class)
public abstract class Adres_ {

  public static volatile SingularAttribute<Adres, String> nrLokalu;
  public static volatile SingularAttribute<Adres, String> kraj;
  public static volatile SingularAttribute<Adres, String> ulica;
  public static volatile SingularAttribute<Adres, String> powiat;
  /**
   * Typed with the Wojewodztwo enum, so criteria predicates compare against enum values rather
   * than the stored strings.
   */
  public static volatile SingularAttribute<Adres, Wojewodztwo> wojewodztwo;
  public static volatile SingularAttribute<Adres, String> gmina;
  public static volatile SingularAttribute<Adres, String> kodPocztowy;
  public static volatile SingularAttribute<Adres, String> miejscowosc;
  public static volatile SingularAttribute<Adres, Long> id;
  public static volatile SingularAttribute<Adres, String> nrDomu;

  /**
   * Plain property names for string-based paths; they must equal the Java field names, not the
   * column names.
   */
  public static final String NR_LOKALU = "nrLokalu";
  public static final String KRAJ = "kraj";
  public static final String ULICA = "ulica";
  public static final String POWIAT = "powiat";
  public static final String WOJEWODZTWO = "wojewodztwo";
  public static final String GMINA = "gmina";
  public static final String KOD_POCZTOWY = "kodPocztowy";
  public static final String MIEJSCOWOSC = "miejscowosc";
  public static final String ID = "id";
  public static final String NR_DOMU = "nrDomu";

}
