/*
 * Queries cards: the cards of one procedure and their count, cards whose XML content is still only
 * in a file, the first card A of a procedure, and a report filter. znajdzPoFiltrze builds its HQL
 * from the filled fields of FiltrKart. Each non-null value adds one condition and one named
 * parameter, the conditions are joined with and, and the parameters are bound once the query
 * exists. The two minor-age flags are checked in memory on the loaded list. The procedure and
 * filter lists are ordered by receipt date and then by id.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.TypedQuery;
import javax.validation.constraints.NotNull;

import org.springframework.stereotype.Repository;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAOImpl;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.FiltrKart;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypOsoby;

@Repository
public class KartaDAOImpl extends GenericDAOImpl<Karta, Long> implements KartaDAO {

    public KartaDAOImpl() {
        super(Karta.class);
    }

    @Override
    public List<Karta> znajdzDlaProcedury(@NotNull Long idProcedury) {
        // The id breaks ties between cards received on the same date, so their order stays stable
        // between calls.
        return getEntityManager()
                .createQuery("from Karta k where k.procedura.id = :idProcedury order by k.dataWplyniecia, k.id", Karta.class)
                .setParameter("idProcedury", idProcedury)
                .getResultList();
    }

    @Override
    public Long znajdzLiczbeKartDlaProcedury(@NotNull Long idProcedury) {
        // Counting in the query avoids loading the cards; a procedure without cards gives 0.
        return getEntityManager()
                .createQuery("select count(k) from Karta k where k.procedura.id = :idProcedury", Long.class)
                .setParameter("idProcedury", idProcedury)
                .getSingleResult();
    }

    @Override
    public List<Karta> znajdzKartyBezTresciXml() {
        // Only cards whose content can still be read from their file (PrzeniesienieTresciKartDoBazy).
        return getEntityManager()
                .createQuery("from Karta k where k.trescXml is null and k.plik is not null order by k.id", Karta.class)
                .getResultList();
    }

    @Override
    public Karta znajdzPierwszaKarteA(Procedura procedura) {
        // The earliest received card A of the procedure, or null when it has none.
        return getEntityManager()
                .createQuery("from Karta k where k.procedura = :procedura and k.typ = :typ order by k.dataWplyniecia, k.id", Karta.class)
                .setParameter("procedura", procedura)
                .setParameter("typ", Karta.Typ.A)
                .setMaxResults(1)
                .getResultStream().findFirst().orElse(null);
    }

    /**
     * Each filled field narrows the result; persons are matched through their role on the card
     * (KartaOsoba). The age conditions compare the birth date with the card's filling date.
     */
    @Override
    public List<Karta> znajdzPoFiltrze(FiltrKart filtr) {
        // Conditions and parameters are filled in step: each condition's named parameter is put
        // under the same key.
        List<String> warunki = new ArrayList<>();
        Map<String, Object> parametry = new HashMap<>();
        // An empty list is treated like no filter and narrows nothing.
        if (filtr.getTypyKart() != null && !filtr.getTypyKart().isEmpty()) {
            warunki.add("k.typ in (:typyKart)");
            parametry.put("typyKart", filtr.getTypyKart());
        }
        // Both bounds are inclusive, so equal from and to values match cards with exactly that
        // value.
        dodaj(warunki, parametry, "k.dataWplyniecia >= :dataWplynieciaOd", "dataWplynieciaOd", filtr.getDataWplynieciaOd());
        dodaj(warunki, parametry, "k.dataWplyniecia <= :dataWplynieciaDo", "dataWplynieciaDo", filtr.getDataWplynieciaDo());
        dodaj(warunki, parametry, "k.dataWypelnienia >= :dataWypelnieniaOd", "dataWypelnieniaOd", filtr.getDataWypelnieniaOd());
        dodaj(warunki, parametry, "k.dataWypelnienia <= :dataWypelnieniaDo", "dataWypelnieniaDo", filtr.getDataWypelnieniaDo());
        dodaj(warunki, parametry, "k.skladajacy = :skladajacy", "skladajacy", filtr.getSkladajacy());
        dodaj(warunki, parametry, "k.podmiotInicjujacyTyp = :podmiotInicjujacyTyp", "podmiotInicjujacyTyp", filtr.getPodmiotInicjujacyTyp());
        // The person must be on the card in the OFIARA role; the same person in another role does
        // not match.
        if (filtr.getOfiara() != null) {
            warunki.add("exists (select o from KartaOsoba o where o.karta = k and o.osoba = :ofiara and o.typ = :typOfiara)");
            parametry.put("ofiara", filtr.getOfiara());
            parametry.put("typOfiara", TypOsoby.OFIARA);
        }
        if (filtr.getSprawca() != null) {
            warunki.add("exists (select s from KartaOsoba s where s.karta = k and s.osoba = :sprawca and s.typ = :typSprawca)");
            parametry.put("sprawca", filtr.getSprawca());
            parametry.put("typSprawca", TypOsoby.SPRAWCA);
        }
        if (filtr.getOsobyWSrodowisku() != null && !filtr.getOsobyWSrodowisku().isEmpty()) {
            // No role is checked here: one person of the list assigned to the card in any role is
            // enough.
            warunki.add("exists (select w from KartaOsoba w where w.karta = k and w.osoba in (:osobyWSrodowisku))");
            parametry.put("osobyWSrodowisku", filtr.getOsobyWSrodowisku());
        }
        // With no filled fields there is no where clause, and every card is returned.
        String hql = "select k from Karta k" + (warunki.isEmpty() ? "" : " where " + String.join(" and ", warunki))
                + " order by k.dataWplyniecia, k.id";
        TypedQuery<Karta> query = getEntityManager().createQuery(hql, Karta.class);
        // Every key in parametry has a matching :name in hql, because dodaj and the blocks above
        // add both together.
        parametry.forEach(query::setParameter);
        // The result is copied because removeIf follows, and JPA does not promise a modifiable
        // list.
        List<Karta> karty = new ArrayList<>(query.getResultList());
        if (filtr.getNiepelnoletniOfiaraPrzemocy() != null) {
            // Cards are kept when the answer equals the flag: true keeps only cards with a minor
            // victim, and false keeps only cards without one.
            karty.removeIf(k -> maNiepelnoletniego(k, TypOsoby.OFIARA) != filtr.getNiepelnoletniOfiaraPrzemocy());
        }
        if (filtr.getNiepelenoletniSprawcaPrzemocy() != null) {
            karty.removeIf(k -> maNiepelnoletniego(k, TypOsoby.SPRAWCA) != filtr.getNiepelenoletniSprawcaPrzemocy());
        }
        return karty;
    }

    /**
     * A null value adds neither a condition nor a parameter, so an unfilled field never narrows
     * the result.
     */
    private static void dodaj(List<String> warunki, Map<String, Object> parametry, String warunek, String nazwa, Object wartosc) {
        if (wartosc != null) {
            warunki.add(warunek);
            parametry.put(nazwa, wartosc);
        }
    }

    /**
     * True when a person in this role was under 18 on the day the card was filled (today when the
     * date is missing); persons without a birth date do not count.
     */
    private static boolean maNiepelnoletniego(Karta karta, TypOsoby typ) {
        // A person whose 18th birthday falls on the filling day was born exactly on granica, is
        // not after it and counts as an adult; a person born a day later counts as a minor.
        LocalDate granica = (karta.getDataWypelnienia() != null ? karta.getDataWypelnienia() : LocalDate.now()).minusYears(18);
        return karta.getOsobyPrzypisane().stream()
                .filter(ko -> ko.getTyp() == typ && ko.getOsoba().getDataUrodzenia() != null)
                .anyMatch(ko -> ko.getOsoba().getDataUrodzenia().isAfter(granica));
    }
}
