/*
 * Typed JPA static metamodel for the Spotkanie entity, used to build Criteria queries without raw
 * attribute strings. The JPA provider fills the static attribute fields when the persistence unit
 * starts, so they are null before that. The string constants carry the same names for APIs that
 * take attribute names as text.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie;

import java.time.LocalDate;
import java.time.LocalTime;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SetAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie.Dzialanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Monit;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.szablony.SzablonWydruku;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypZespolu;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zalacznik.Zalacznik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zespol.Zespol;

@StaticMetamodel(Spotkanie.class)
public abstract class Spotkanie_ {

	/**
	 * Fields are volatile because the provider writes them once at startup while other threads may
	 * read them. Query code reads, for example, root.get(Spotkanie_.status) and passes the result
	 * to cb.equal(...).
	 */
	public static volatile SingularAttribute<Spotkanie, LocalDate> dataPlanowana;
	public static volatile SetAttribute<Spotkanie, Osoba> goscie;
	public static volatile SingularAttribute<Spotkanie, Monit> monit;
	public static volatile SingularAttribute<Spotkanie, LocalTime> godzinaPlanowana;
	public static volatile SingularAttribute<Spotkanie, ProtokolSpotkania> protokolSpotkania;
	public static volatile SingularAttribute<Spotkanie, String> uwagi;
	public static volatile SingularAttribute<Spotkanie, Spotkanie.Typ> typ;
	public static volatile SingularAttribute<Spotkanie, SzablonWydruku> szablonWydruku;
	/**
	 * Only zalaczniki is a ListAttribute. goscie, sprawy, dzialania and pracownicy are
	 * SetAttributes, so joining one of them, for example root.join(Spotkanie_.pracownicy), yields
	 * a SetJoin rather than a ListJoin.
	 */
	public static volatile ListAttribute<Spotkanie, Zalacznik> zalaczniki;
	public static volatile SingularAttribute<Spotkanie, Boolean> czyMonitowac;
	public static volatile SingularAttribute<Spotkanie, String> diagnozaSytuacji;
	public static volatile SingularAttribute<Spotkanie, Zespol> zespol;
	public static volatile SetAttribute<Spotkanie, Procedura> sprawy;
	public static volatile SingularAttribute<Spotkanie, TypZespolu> typZespolu;
	public static volatile SingularAttribute<Spotkanie, LocalDate> dataSpotkania;
	public static volatile SingularAttribute<Spotkanie, Long> id;
	public static volatile SetAttribute<Spotkanie, Dzialanie> dzialania;
	public static volatile SetAttribute<Spotkanie, Pracownik> pracownicy;
	public static volatile SingularAttribute<Spotkanie, Spotkanie.Status> status;

	/**
	 * Each constant must equal the attribute name of the field above it, for example STATUS is
	 * "status" matching status. Renaming an entity field without updating both its field and its
	 * constant breaks queries that use the string form, and only at runtime.
	 */
	public static final String DATA_PLANOWANA = "dataPlanowana";
	public static final String GOSCIE = "goscie";
	public static final String MONIT = "monit";
	public static final String GODZINA_PLANOWANA = "godzinaPlanowana";
	public static final String PROTOKOL_SPOTKANIA = "protokolSpotkania";
	public static final String UWAGI = "uwagi";
	public static final String TYP = "typ";
	public static final String SZABLON_WYDRUKU = "szablonWydruku";
	public static final String ZALACZNIKI = "zalaczniki";
	public static final String CZY_MONITOWAC = "czyMonitowac";
	public static final String DIAGNOZA_SYTUACJI = "diagnozaSytuacji";
	public static final String ZESPOL = "zespol";
	public static final String SPRAWY = "sprawy";
	public static final String TYP_ZESPOLU = "typZespolu";
	public static final String DATA_SPOTKANIA = "dataSpotkania";
	public static final String ID = "id";
	public static final String DZIALANIA = "dzialania";
	public static final String PRACOWNICY = "pracownicy";
	public static final String STATUS = "status";

}
