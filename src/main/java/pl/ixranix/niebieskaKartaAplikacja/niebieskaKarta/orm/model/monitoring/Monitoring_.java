/*
 * Static JPA metamodel of Monitoring for type-checked Criteria queries, filled in by the
 * persistence provider at startup. Each attribute has a string constant with the same name for
 * APIs that take attribute names.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.monitoring;

import java.time.LocalDate;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SetAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zalacznik.Zalacznik;

@StaticMetamodel(Monitoring.class)
public abstract class Monitoring_ {
    
  public static volatile SingularAttribute<Monitoring, String> czestotliwoscKontaktu;
  /**
   * The offender is a reference to an Osoba, so filtering by a person needs a join.
   */
  public static volatile SingularAttribute<Monitoring, Osoba> sprawca;
  public static volatile SingularAttribute<Monitoring, LocalDate> dataZakonczenia;
  public static volatile SingularAttribute<Monitoring, Long> id;
  /**
   * Set of actions that can be joined from a monitoring; it mirrors
   * MonitoringDzialanie_.monitoring.
   */
  public static volatile SetAttribute<Monitoring, MonitoringDzialanie> dzialania;
  public static volatile SingularAttribute<Monitoring, LocalDate> dataRozpoczecia;
  /**
   * Declared as a ListAttribute, so attachments are a list, unlike the set of actions.
   */
  public static volatile ListAttribute<Monitoring, Zalacznik> zalaczniki;
  
  /**
   * Constants must match the field names of Monitoring one for one, or name-based queries fail at
   * runtime.
   */
  public static final String CZESTOTLIWOSC_KONTAKTU = "czestotliwoscKontaktu";
  public static final String SPRAWCA = "sprawca";
  public static final String DATA_ZAKONCZENIA = "dataZakonczenia";
  public static final String ID = "id";
  public static final String DZIALANIA = "dzialania";
  public static final String DATA_ROZPOCZECIA = "dataRozpoczecia";
  public static final String ZALACZNIKI = "zalaczniki";    
}
