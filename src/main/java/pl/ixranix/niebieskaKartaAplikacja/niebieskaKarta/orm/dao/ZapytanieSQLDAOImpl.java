/*
 * Runs query text supplied at run time through the Hibernate Session behind the JPA EntityManager,
 * returning each row as a map keyed by column alias. Native SQL runs either as given or with
 * optional date bounds taken from Kryteria, and HQL goes through the same row transformer.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.ExtraAliasToEntityMapResultTransformer;
import org.springframework.stereotype.Repository;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAOImpl;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.ZapytanieSQL;

@Repository
public class ZapytanieSQLDAOImpl extends GenericDAOImpl<ZapytanieSQL, Long> implements ZapytanieSQLDAO {
    public ZapytanieSQLDAOImpl() {
        super(ZapytanieSQL.class);
    }

    @Getter
    @Setter
    public static class Kryteria {
        private LocalDate dataOd;
        private LocalDate dataDo;
    }

    @Override
    public List<Map<String, Object>> wykonajSQL(String zapytanie) {
        // getDelegate is cast to Session, so this works only when Hibernate is the JPA provider;
        // any other provider gives ClassCastException.
        Session s = (Session) getEntityManager().getDelegate();

        Query q = s.createSQLQuery(zapytanie);
        // The transformer turns each row into a map from column alias to value, so callers read
        // results by name rather than by position.
        q.setResultTransformer(ExtraAliasToEntityMapResultTransformer.INSTANCE);

        return q.list();
    }

    @Override
    public List<Map<String, Object>> wykonajSQLZKryteriami(String zapytanie, Kryteria kryteria) {
        Session s = (Session) getEntityManager().getDelegate();
        Query q = s.createSQLQuery(zapytanie);

        // Dates are bound as ISO text to the named parameters :dataOd and :dataDo
        if (kryteria.getDataOd() != null) {
            q.setParameter("dataOd", kryteria.getDataOd().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
        }

        if (kryteria.getDataDo() != null) {
            q.setParameter("dataDo", kryteria.getDataDo().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
        }

        q.setResultTransformer(ExtraAliasToEntityMapResultTransformer.INSTANCE);

        return q.list();
    }

    @Override
    public List<Map<String, Object>> wykonajHQL(String zapytanie) {
        Session s = (Session) getEntityManager().getDelegate();

        Query q = s.createQuery(zapytanie);
        q.setResultTransformer(ExtraAliasToEntityMapResultTransformer.INSTANCE);

        return q.list();
    }
}
