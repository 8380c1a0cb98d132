/*
 * JPA static metamodel for DzialanieEtap. The persistence provider fills the SingularAttribute
 * fields at startup, letting Criteria queries name each stage attribute with its Java type
 * checked. The String constants give the same attribute names for lookups by name.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie;

import java.time.LocalDate;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Monit;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.StatusDzialania;

@StaticMetamodel(DzialanieEtap.class)
public abstract class DzialanieEtap_ {

	public static volatile SingularAttribute<DzialanieEtap, String> uwaga;
	public static volatile SingularAttribute<DzialanieEtap, Monit> monit;
	public static volatile SingularAttribute<DzialanieEtap, LocalDate> data;
	public static volatile SingularAttribute<DzialanieEtap, Dzialanie> dzialanie;
	public static volatile SingularAttribute<DzialanieEtap, Long> id;
	public static volatile SingularAttribute<DzialanieEtap, StatusDzialania> status;

	/**
	 * Each name must equal the matching field name in DzialanieEtap; renaming a field there leaves
	 * these stale.
	 */
	public static final String UWAGA = "uwaga";
	public static final String MONIT = "monit";
	public static final String DATA = "data";
	public static final String DZIALANIE = "dzialanie";
	public static final String ID = "id";
	public static final String STATUS = "status";

}
