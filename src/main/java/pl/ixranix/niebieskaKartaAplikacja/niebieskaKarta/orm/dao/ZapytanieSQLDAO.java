/*
 * Declares query execution that returns each result row as a map from column alias to value, for
 * raw SQL, for SQL with a date-range criteria object, and for HQL.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.util.List;
import java.util.Map;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.ZapytanieSQL;

public interface ZapytanieSQLDAO extends GenericDAO<ZapytanieSQL, Long> {
    List<Map<String, Object>> wykonajSQL(String zapytanie);

    /**
     * The criteria type is nested in the implementation class, so this interface depends on that
     * class.
     */
    List<Map<String, Object>> wykonajSQLZKryteriami(String zapytanie, ZapytanieSQLDAOImpl.Kryteria kryteria);

    List<Map<String, Object>> wykonajHQL(String query);
}
