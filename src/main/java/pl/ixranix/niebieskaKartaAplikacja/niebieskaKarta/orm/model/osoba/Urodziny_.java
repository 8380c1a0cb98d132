/*
 * Static JPA metamodel for Urodziny's persisted attributes plus matching name constants; wiek has
 * no entry because it is transient.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba;

import java.time.LocalDate;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Urodziny.class)
public abstract class Urodziny_ {

  public static volatile SingularAttribute<Urodziny, String> miejsce;
  public static volatile SingularAttribute<Urodziny, LocalDate> data;

  public static final String MIEJSCE = "miejsce";
  public static final String DATA = "data";

}
