/*
 * Static JPA metamodel for the index entity. The provider fills each volatile SingularAttribute
 * when the persistence unit starts, so Criteria queries can name fields with type checking. The
 * String constants give the same names for string-based lookups. Until bootstrap, the attribute
 * fields are null.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty;

import java.time.LocalDate;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Plec;

@StaticMetamodel(IndexRaportuLiczbyKartAWgPlciIWiekuSprawcy.class)
public abstract class IndexRaportuLiczbyKartAWgPlciIWiekuSprawcy_ {
    public static volatile SingularAttribute<IndexRaportuLiczbyKartAWgPlciIWiekuSprawcy, Long> id;
	public static volatile SingularAttribute<IndexRaportuLiczbyKartAWgPlciIWiekuSprawcy, Plec> plec;
	public static volatile SingularAttribute<IndexRaportuLiczbyKartAWgPlciIWiekuSprawcy, LocalDate> dataUrodzenia;
	public static volatile SingularAttribute<IndexRaportuLiczbyKartAWgPlciIWiekuSprawcy, Long> sumaKontrolna;
	public static volatile SingularAttribute<IndexRaportuLiczbyKartAWgPlciIWiekuSprawcy, Karta> karta;
	
	/**
	 * Each constant must equal the entity's field name exactly. If a field is renamed in the
	 * entity but not here, queries built from these names fail at run time rather than at compile
	 * time.
	 */
	public static final String KARTA = "karta";
	public static final String ID = "id";
	public static final String SUMA_KONTROLNA = "sumaKontrolna";
	public static final String PLEC = "plec";
	public static final String DATA_URODZENIA = "dataUrodzenia";
	
}
