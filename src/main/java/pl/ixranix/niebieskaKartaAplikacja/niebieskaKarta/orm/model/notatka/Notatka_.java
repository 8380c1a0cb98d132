/*
 * Static JPA metamodel for Notatka: the persistence provider fills the volatile attribute fields
 * at startup for type-checked criteria queries, and the string constants give the same property
 * names for string-based paths. Each name and type must match a field of Notatka, so renaming a
 * field there means changing it here too.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.notatka;

import java.time.LocalDate;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Monit;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zalacznik.Zalacznik;

@StaticMetamodel(Notatka.class)
public abstract class Notatka_ {

  /**
   * These fields stay null until the persistence unit is initialised, so code running before that
   * sees null.
   */
  public static volatile SingularAttribute<Notatka, Pracownik> pracownik;
  public static volatile SingularAttribute<Notatka, Monit> monit;
  public static volatile SingularAttribute<Notatka, LocalDate> data;
  public static volatile SingularAttribute<Notatka, Osoba> osoba;
  public static volatile SingularAttribute<Notatka, Long> id;
  public static volatile SingularAttribute<Notatka, String> tytul;
  public static volatile SingularAttribute<Notatka, String> tresc;
  /**
   * ListAttribute rather than SingularAttribute because zalaczniki is a List, which lets criteria
   * queries join across it.
   */
  public static volatile ListAttribute<Notatka, Zalacznik> zalaczniki;

  /**
   * Compile-time constants, usable where a metamodel attribute object is not available, such as
   * annotations or sort property names.
   */
  public static final String PRACOWNIK = "pracownik";
  public static final String MONIT = "monit";
  public static final String DATA = "data";
  public static final String OSOBA = "osoba";
  public static final String ID = "id";
  public static final String TYTUL = "tytul";
  public static final String TRESC = "tresc";
  public static final String ZALACZNIKI = "zalaczniki";

}
