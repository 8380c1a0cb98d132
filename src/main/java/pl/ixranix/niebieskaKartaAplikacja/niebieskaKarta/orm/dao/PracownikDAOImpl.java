/*
 * Spring repository for Pracownik, the employee who is also the login account. The list queries
 * share one name order, and the login lookup fetches the permission group eagerly. The four
 * user-form methods copy the form fields through przepiszDane onto a new or loaded employee and
 * differ only in how they treat the password hash and its change date. Only the new-user path
 * calls persist; the others change the managed entity that find returns, and those changes are
 * written when the transaction ends. The team and institution lookups take the employee entity and
 * join from the owning side of each relation.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.time.LocalDate;
import java.util.List;

import org.springframework.stereotype.Repository;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAOImpl;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.User;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Uwierzytelnienie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.instytucja.Instytucja;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zespol.Zespol;

@Repository
public class PracownikDAOImpl extends GenericDAOImpl<Pracownik, Long> implements PracownikDAO {

    /**
     * Appended to each list query, so that query must use the alias p; id breaks ties between
     * employees with the same name.
     */
    private static final String PORZADEK = " order by p.nazwisko, p.imie, p.id";

    public PracownikDAOImpl() {
        super(Pracownik.class);
    }

    @Override
    public List<Pracownik> znajdzWszystko() {
        return getEntityManager().createQuery("from Pracownik p" + PORZADEK, Pracownik.class).getResultList();
    }

    @Override
    public Pracownik znajdzPoLoginie(String login) {
        // The roles are fetched with the employee: it stays in the session as the principal, after
        // the persistence context is gone. distinct folds the row repeated for each role.
        String hql = "select distinct p from Pracownik p left join fetch p.grupaUprawnien g left join fetch g.uprawnienia"
                + " where p.uwierzytelnienie.login = :login";
        return getEntityManager().createQuery(hql, Pracownik.class)
                .setParameter("login", login)
                .getSingleResult();
    }

    @Override
    public Pracownik znajdzPoIdSPomost(Integer idPomostS) {
        // With order by id and setMaxResults(1), the lowest id wins when several employees share
        // the POMOST id; no match gives null, not an exception.
        return getEntityManager().createQuery("from Pracownik p where p.idPomostS = :idPomostS order by p.id", Pracownik.class)
                .setParameter("idPomostS", idPomostS)
                .setMaxResults(1)
                .getResultStream().findFirst().orElse(null);
    }

    @Override
    public List<Pracownik> pracownicyAktualni() {
        return wgArchiwum(false);
    }

    @Override
    public List<Pracownik> pracownicyWArchiwum() {
        return wgArchiwum(true);
    }

    /**
     * Shared by the current and archive lists, which differ only in the flag value bound here.
     */
    private List<Pracownik> wgArchiwum(boolean archiwum) {
        return getEntityManager().createQuery("from Pracownik p where p.czyArchiwum = :archiwum" + PORZADEK, Pracownik.class)
                .setParameter("archiwum", archiwum)
                .getResultList();
    }

    @Override
    public List<Pracownik> uzytkownicyAplikacji() {
        // p.uwierzytelnienie.login reads a column of the embedded Uwierzytelnienie, so the query
        // needs no join.
        return getEntityManager().createQuery("from Pracownik p where p.uwierzytelnienie.login is not null" + PORZADEK, Pracownik.class)
                .getResultList();
    }

    @Override
    public List<Pracownik> pracownicyBezUprawnienDoAplikacji() {
        // The complement of uzytkownicyAplikacji: is null and is not null split every employee
        // between the two lists.
        return getEntityManager().createQuery("from Pracownik p where p.uwierzytelnienie.login is null" + PORZADEK, Pracownik.class)
                .getResultList();
    }

    @Override
    public List<Zespol> aktualneZespolyPracownika(Pracownik pracownik) {
        // Today is taken at call time and the bound is inclusive: a team whose dataDo is today is
        // listed, while one that ended yesterday is not.
        String hql = "select z from Zespol z join z.czlonkowie c where c = :pracownik"
                + " and (z.dataDo is null or z.dataDo >= :dzis) order by z.nazwa, z.id";
        return getEntityManager().createQuery(hql, Zespol.class)
                .setParameter("pracownik", pracownik)
                .setParameter("dzis", LocalDate.now())
                .getResultList();
    }

    @Override
    public List<Instytucja> aktualneInstytucjePracownika(Pracownik pracownik) {
        // Unlike the team query, this one has no date filter, so every institution whose
        // pracownicy include this employee is returned, in id order.
        return getEntityManager()
                .createQuery("select i from Instytucja i join i.pracownicy p where p = :pracownik order by i.id", Instytucja.class)
                .setParameter("pracownik", pracownik)
                .getResultList();
    }

    @Override
    public void zapiszDaneNowegoUzytkownika(User user, String haszowaneHaslo) {
        // A new Pracownik has no Uwierzytelnienie; przepiszDane creates one, and that is why the
        // password can be set on the next line.
        Pracownik pracownik = new Pracownik();
        przepiszDane(user, pracownik);
        pracownik.getUwierzytelnienie().setHaslo(haszowaneHaslo);
        // persist makes the employee managed; the GEN_PRACOWNIK sequence supplies its id, and the
        // row is written at flush or commit.
        getEntityManager().persist(pracownik);
    }

    @Override
    public void aktualizujDaneUzytkownikaZeZmianaHasla(User user, String haszowaneHaslo) {
        // No merge is needed because find returns a managed employee; for an unknown id find
        // returns null and przepiszDane then throws NullPointerException.
        Pracownik pracownik = getEntityManager().find(Pracownik.class, user.getId());
        przepiszDane(user, pracownik);
        pracownik.getUwierzytelnienie().setHaslo(haszowaneHaslo);
        pracownik.getUwierzytelnienie().setDataZmianyHaslo(null);
    }

    @Override
    public void aktualizujDaneUzytkownikaBezZmianyHasla(User user) {
        // The stored hash and its change date are left unchanged; only the form fields are copied.
        przepiszDane(user, getEntityManager().find(Pracownik.class, user.getId()));
    }

    @Override
    public void aktualizujHasloUzytkownika(User user, String haszowaneHaslo) {
        // Loads the employee only to reach its embedded Uwierzytelnienie; unlike the other update
        // methods, this one leaves the name, group and login untouched.
        Uwierzytelnienie uwierzytelnienie = getEntityManager().find(Pracownik.class, user.getId()).getUwierzytelnienie();
        uwierzytelnienie.setHaslo(haszowaneHaslo);
        uwierzytelnienie.setDataZmianyHaslo(LocalDate.now());
    }

    /**
     * Copies the form onto the managed employee; the changes are written when the transaction ends.
     * Phone and e-mail lists the form did not send are kept.
     */
    private static void przepiszDane(User user, Pracownik pracownik) {
        pracownik.setImie(user.getImie());
        pracownik.setNazwisko(user.getNazwisko());
        pracownik.setFunkcja(user.getFunkcja());
        // A null list from the form keeps the stored one, but an empty list replaces it: an empty
        // telefony list removes every phone.
        if (user.getTelefony() != null) {
            pracownik.setTelefony(user.getTelefony());
        }
        if (user.getEmaile() != null) {
            pracownik.setEmaile(user.getEmaile());
        }
        // The group is copied even when it is null, and getAuthorities then returns an empty set
        // for this employee.
        pracownik.setGrupaUprawnien(user.getGrupa());
        // When the employee has no Uwierzytelnienie yet, as with a new Pracownik, one is created
        // so that the login, the lock flag and the callers' password can be set.
        if (pracownik.getUwierzytelnienie() == null) {
            pracownik.setUwierzytelnienie(new Uwierzytelnienie());
        }
        pracownik.getUwierzytelnienie().setLogin(user.getLogin());
        // isBlokada becomes zablokowany, which Pracownik.isAccountNonLocked reads, so Spring
        // Security refuses a blocked user at the next sign-in.
        pracownik.getUwierzytelnienie().setZablokowany(user.isBlokada());
    }
}
