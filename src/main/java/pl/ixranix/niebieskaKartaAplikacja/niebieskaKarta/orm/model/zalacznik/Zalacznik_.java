package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zalacznik;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * The persistence provider fills these attributes at startup, so they stay null until then and are
 * volatile for visibility across threads.
 */
@StaticMetamodel(Zalacznik.class)
public abstract class Zalacznik_ {

	public static volatile SingularAttribute<Zalacznik, Long> notatkaId;
	public static volatile SingularAttribute<Zalacznik, String> sciezka;
	public static volatile SingularAttribute<Zalacznik, Long> id;
	public static volatile SingularAttribute<Zalacznik, Long> korespondencjaId;
	public static volatile SingularAttribute<Zalacznik, String> nazwa;
	public static volatile SingularAttribute<Zalacznik, String> hash;
	public static volatile SingularAttribute<Zalacznik, Long> monitoringId;
	public static volatile SingularAttribute<Zalacznik, Long> spotkanieId;

	/**
	 * These names must match the field names in Zalacznik exactly, because queries look attributes
	 * up by string and a renamed field would only fail at run time.
	 */
	public static final String NOTATKA_ID = "notatkaId";
	public static final String SCIEZKA = "sciezka";
	public static final String ID = "id";
	public static final String KORESPONDENCJA_ID = "korespondencjaId";
	public static final String NAZWA = "nazwa";
	public static final String HASH = "hash";
	public static final String MONITORING_ID = "monitoringId";
	public static final String SPOTKANIE_ID = "spotkanieId";

}

/*
Klasa Zalacznik_ to klasa typu model statyczny, definuje ona wszystkie atrybuty encji Zalacznik w postaci pól statycznych i stałych.
Statyczne modele używane są w zapytaniach typu CriteriaBuilder w których definiujemy, na którym atrybucie encji chodzi o działanie
zastępuje model statyczny stringi do przykładu:

        Predicate predicate = cb.like(from.get(Zalacznik_.SCIEZKA), stringZSciezka);

Gdzie zamiast stringa "sciezka" mamy stałą pobieraną z model statycznego Zalacznik_.SCIEZKA
 */
