/*
 * JPA static metamodel for ProtokolKoncowy, giving typed attribute references for Criteria API
 * queries. The persistence provider fills the volatile fields when the persistence unit starts, so
 * they are null before that. The string constants carry the same attribute names for string-based
 * paths.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.protokol;

import java.time.LocalDate;

import javax.persistence.metamodel.SetAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.PowodZakonczenia;

@StaticMetamodel(ProtokolKoncowy.class)
public abstract class ProtokolKoncowy_ {

	public static volatile SingularAttribute<ProtokolKoncowy, LocalDate> dataZakonczeniaProcedury;
	public static volatile SingularAttribute<ProtokolKoncowy, PowodZakonczenia> powod;
	/**
	 * SetAttribute matches the Set<Long> element collection, so queries join it to filter by
	 * individual ids.
	 */
	public static volatile SetAttribute<ProtokolKoncowy, Long> pracownicyId;
	public static volatile SetAttribute<ProtokolKoncowy, Long> osobyId;
	public static volatile SingularAttribute<ProtokolKoncowy, String> numer;
	public static volatile SingularAttribute<ProtokolKoncowy, Procedura> procedura;
	public static volatile SingularAttribute<ProtokolKoncowy, LocalDate> dataUtworzenia;
	public static volatile SingularAttribute<ProtokolKoncowy, Long> id;
	public static volatile SingularAttribute<ProtokolKoncowy, String> opis;

	/**
	 * Each string must equal the entity's field name exactly. Renaming a field without changing
	 * its constant breaks every query that uses the string.
	 */
	public static final String DATA_ZAKONCZENIA_PROCEDURY = "dataZakonczeniaProcedury";
	public static final String POWOD = "powod";
	public static final String PRACOWNICY_ID = "pracownicyId";
	public static final String OSOBY_ID = "osobyId";
	public static final String NUMER = "numer";
	public static final String PROCEDURA = "procedura";
	public static final String DATA_UTWORZENIA = "dataUtworzenia";
	public static final String ID = "id";
	public static final String OPIS = "opis";
}
