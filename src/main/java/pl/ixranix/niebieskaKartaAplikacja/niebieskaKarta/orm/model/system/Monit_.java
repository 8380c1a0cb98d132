/*
 * JPA static metamodel for Monit, filled in by the persistence provider at startup. Criteria
 * queries use the typed attributes to filter or join, for example on priorytet or the linked
 * entities, and the String constants repeat the same attribute names for string-based APIs.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system;

import java.time.LocalDate;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.korespondencja.Korespondencja;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.monitoring.MonitoringDzialanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.notatka.Notatka;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.postepowanie.PostepowanieEtap;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie.DzialanieEtap;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.Spotkanie;

@StaticMetamodel(Monit.class)
public abstract class Monit_ {

	/**
	 * Typed as the linked entity, so a Criteria join on it reaches the DzialanieEtap attributes.
	 */
	public static volatile SingularAttribute<Monit, DzialanieEtap> dzialanieEtap;
	public static volatile SingularAttribute<Monit, MonitoringDzialanie> monitoringDzialanie;
	public static volatile SingularAttribute<Monit, LocalDate> dataDo;
	public static volatile SingularAttribute<Monit, PostepowanieEtap> postepowanieEtap;
	public static volatile SingularAttribute<Monit, Monit.Priorytet> priorytet;
	public static volatile SingularAttribute<Monit, Spotkanie> spotkanie;
	public static volatile SingularAttribute<Monit, Long> id;
	public static volatile SingularAttribute<Monit, Notatka> notatka;
	public static volatile SingularAttribute<Monit, LocalDate> dataOd;
	/**
	 * Declared with Boolean because metamodel attribute types use wrapper classes, even though the
	 * field in Monit is a primitive boolean.
	 */
	public static volatile SingularAttribute<Monit, Boolean> czyWstrzymac;
	public static volatile SingularAttribute<Monit, Korespondencja> korespondencja;
	public static volatile SingularAttribute<Monit, String> opis;

	/**
	 * Each constant must equal the matching field name in Monit; renaming a field there means
	 * changing it here as well.
	 */
	public static final String DZIALANIE_ETAP = "dzialanieEtap";
	public static final String MONITORING_DZIALANIE = "monitoringDzialanie";
	public static final String DATA_DO = "dataDo";
	public static final String POSTEPOWANIE_ETAP = "postepowanieEtap";
	public static final String PRIORYTET = "priorytet";
	public static final String SPOTKANIE = "spotkanie";
	public static final String ID = "id";
	public static final String NOTATKA = "notatka";
	public static final String DATA_OD = "dataOd";
	public static final String CZY_WSTRZYMAC = "czyWstrzymac";
	public static final String KORESPONDENCJA = "korespondencja";
	public static final String OPIS = "opis";

}
