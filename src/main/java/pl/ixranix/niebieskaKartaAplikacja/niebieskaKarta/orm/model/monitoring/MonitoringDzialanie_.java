/*
 * Static JPA metamodel of MonitoringDzialanie, used to build type-checked Criteria queries on its
 * attributes. The persistence provider assigns the volatile fields when the persistence unit
 * starts, so they are null before that, and the string constants give the same attribute names for
 * APIs that take names.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.monitoring;

import java.time.LocalDate;

import javax.persistence.metamodel.SetAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Monit;

@StaticMetamodel(MonitoringDzialanie.class)
public abstract class MonitoringDzialanie_ {

    /**
     * Declared as Boolean because metamodel types box the primitive field.
     */
    public static volatile SingularAttribute<MonitoringDzialanie, Boolean> czyMonitowac;
    public static volatile SingularAttribute<MonitoringDzialanie, String> uwaga;
    public static volatile SingularAttribute<MonitoringDzialanie, String> ocenaSytuacji;
    public static volatile SingularAttribute<MonitoringDzialanie, Monit> monit;
    public static volatile SingularAttribute<MonitoringDzialanie, LocalDate> data;
    public static volatile SingularAttribute<MonitoringDzialanie, String> analizaSytuacji;
    /**
     * A SetAttribute because the ids are an element collection, so queries must join it rather
     * than compare it directly.
     */
    public static volatile SetAttribute<MonitoringDzialanie, Long> pracownicyId;
    public static volatile SingularAttribute<MonitoringDzialanie, Long> id;
    public static volatile SingularAttribute<MonitoringDzialanie, MonitoringDzialanie.Forma> forma;
    /**
     * Path from an action to its parent Monitoring, the reverse of Monitoring_.dzialania.
     */
    public static volatile SingularAttribute<MonitoringDzialanie, Monitoring> monitoring;

    /**
     * Each constant must equal a field name in MonitoringDzialanie exactly, so renaming a field
     * means updating its constant here.
     */
    public static final String CZY_MONITOWAC = "czyMonitowac";
    public static final String UWAGA = "uwaga";
    public static final String OCENA_SYTUACJI = "ocenaSytuacji";
    public static final String MONIT = "monit";
    public static final String DATA = "data";
    public static final String ANALIZA_SYTUACJI = "analizaSytuacji";
    public static final String PRACOWNICY_ID = "pracownicyId";
    public static final String ID = "id";
    public static final String FORMA = "forma";
    public static final String MONITORING = "monitoring";

}
