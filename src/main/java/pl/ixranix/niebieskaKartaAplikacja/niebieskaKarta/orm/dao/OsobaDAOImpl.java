/*
 * Spring repository for Osoba that builds most person lists with one private query builder. Each
 * public list method passes an archive flag, an optional Typ and an optional employee id to osoby,
 * which appends HQL clauses and binds only the parameters of the clauses it added. Every person
 * list sorts by surname, first name and id, so persons with equal names keep a stable order. The
 * two POMOST lookups either count the matches for one id or return the lowest-id match for
 * another.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.util.List;

import javax.persistence.TypedQuery;

import org.springframework.stereotype.Repository;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAOImpl;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;

@Repository
public class OsobaDAOImpl extends GenericDAOImpl<Osoba, Long> implements OsobaDAO {

    public OsobaDAOImpl() {
        super(Osoba.class);
    }

    @Override
    public List<Osoba> znajdzWszystko() {
        // Overrides the generic Criteria query only to add the name order; there is no archive
        // filter, so current and archived persons are both returned.
        return getEntityManager().createQuery("from Osoba o order by o.nazwisko, o.imie, o.id", Osoba.class).getResultList();
    }

    @Override
    public List<Osoba> osobyAktualne() {
        return osoby(false, null, null);
    }

    @Override
    public List<Osoba> osobyArchiwum() {
        return osoby(true, null, null);
    }

    @Override
    public List<Osoba> osobyDoznajacePrzemocy() {
        return osoby(false, Osoba.Typ.OFIARA, null);
    }

    @Override
    public List<Osoba> osobyDoznajacePrzemocyWgPracownika(Long idPracownika) {
        // A null idPracownika adds no employee clause, so it gives the same list as
        // osobyDoznajacePrzemocy.
        return osoby(false, Osoba.Typ.OFIARA, idPracownika);
    }

    @Override
    public List<Osoba> osobyStosujacePrzemoc() {
        return osoby(false, Osoba.Typ.AGRESOR, null);
    }

    @Override
    public List<Osoba> osobyStosujacePrzemocWgPracownika(Long idPracownika) {
        return osoby(false, Osoba.Typ.AGRESOR, idPracownika);
    }

    /**
     * typ OFIARA also matches the flag pokrzywdzony and AGRESOR the flag podejrzany, as in
     * OsobaRodzinaService; with an employee only persons of the families assigned to him are kept.
     */
    private List<Osoba> osoby(boolean archiwum, Osoba.Typ typ, Long idPracownika) {
        StringBuilder hql = new StringBuilder("select o from Osoba o where o.czyArchiwum = :archiwum");
        if (typ != null) {
            // The parentheses keep the or inside the archive condition. For OFIARA the clause
            // reads "and (o.pokrzywdzony = :tak or o.typ = :typ)", so a person flagged
            // pokrzywdzony but with another typ still matches. Any other typ tests podejrzany.
            hql.append(typ == Osoba.Typ.OFIARA ? " and (o.pokrzywdzony = :tak" : " and (o.podejrzany = :tak").append(" or o.typ = :typ)");
        }
        if (idPracownika != null) {
            // exists, rather than a join, returns each person once even when they belong to
            // several families of the same employee.
            hql.append(" and exists (select ro from OsobaRodzina ro join ro.rodzina r join r.pracownicy p")
                    .append(" where ro.osoba = o and p.id = :idPracownika)");
        }
        hql.append(" order by o.nazwisko, o.imie, o.id");
        TypedQuery<Osoba> query = getEntityManager().createQuery(hql.toString(), Osoba.class)
                .setParameter("archiwum", archiwum);
        // Parameters are bound under the same conditions that added their clauses, because JPA's
        // setParameter throws IllegalArgumentException for a name the query does not contain.
        if (typ != null) {
            query.setParameter("tak", Boolean.TRUE).setParameter("typ", typ);
        }
        if (idPracownika != null) {
            query.setParameter("idPracownika", idPracownika);
        }
        return query.getResultList();
    }

    @Override
    public Long sprawdzImportOsoby(Integer idPomost) {
        // The count is 0 when no person has this id and above 1 when several do; count always
        // yields one row, so getSingleResult does not fail on an empty table.
        return getEntityManager().createQuery("select count(o) from Osoba o where o.idPomost = :idPomost", Long.class)
                .setParameter("idPomost", idPomost)
                .getSingleResult();
    }

    @Override
    public Osoba znajdzPoIdSPomost(Integer idPomostS) {
        // With order by id and setMaxResults(1), the lowest id wins when several persons share the
        // id; no match gives null, where getSingleResult would throw.
        return getEntityManager().createQuery("from Osoba o where o.idPomostS = :idPomostS order by o.id", Osoba.class)
                .setParameter("idPomostS", idPomostS)
                .setMaxResults(1)
                .getResultStream().findFirst().orElse(null);
    }
}
