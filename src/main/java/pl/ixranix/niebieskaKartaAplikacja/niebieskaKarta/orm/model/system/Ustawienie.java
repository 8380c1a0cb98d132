/*
 * JPA entity for table USTAWIENIE with at most one row per Parametr, holding an optional boolean,
 * an integer and the employees the boolean is limited to. Each Parametr carries a label, a default
 * boolean and a description. The two getWartoscLogiczna methods give the effective flag: the
 * stored value when one exists and, in the per-employee variant, when that employee is covered,
 * and the Parametr default otherwise. Employees are linked through the USTAWIENIE_PRACOWNIK table
 * and load together with the setting.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

import org.hibernate.annotations.Type;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;

@Getter
@Setter
@Entity(name = "Ustawienie")
@Table(name = "USTAWIENIE")
public class Ustawienie implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The generated constructor takes (label, domyslnie, opis) in field order, so each constant's
     * arguments must keep that order.
     */
    @AllArgsConstructor
    public enum Parametr {
        SPOTKANIE_WYBOR_ZESPOLU("Wybór ZI lub grupy diagnostyczno-pomocowej na spotkaniu", false, "Opcja zalecana w przypadku, gdy na spotkaniu obecni są pracownicy w ramach ustalonej wcześniej grupy diagnostyczno-pomocowej (roboczej). Włączenie opcji spowoduje dodanie możliwości wyboru takiej grupy lub zespołu na spotkaniu: zakładka 'Uczestnicy spotkania'"),
        PROCEDURA_WYBOR_ZESPOLU("Wybór ZI lub grupy diagnostyczno-pomocowej dla procedury", false, "Opcja zalecana w przypadku, gdy do procedury przypisuje sie wcześniej ustalone grupy diagnostyczno-pomocowe (robocze). Włączenie opcji spowoduje dodanie możliwości wyboru takiej grupy lub zespołu dla procedury: zakładka 'Grupa diagnostyczno pomocowa'"),
        FILTR_LISTY_OSOB_WG_PRACOWNIKA("Wyświetlanie na liście osób, tylko osób przypisanych do zalogowanego pracownika", false, "Opcja zalecana w przypadku dużej liczby osób w bazie. Jej zaznaczenie spowoduje, że wchodząc w listę osób doznających przemocy lub osób stosujących przemoc - będą widoczne tylko te osoby, które są przypisane do zalogowanego pracownika w rejestrze rodzin"),
        WYMOG_ZMIANY_HASLA("Liczba dni cyklu zmiany hasła (nie mniej niż co 30 dni)", false, "Zależnie od polityki bezpieczeństwa - wymuszenie zmiany hasła przez użytkownika, co określoną liczbę dni"),
        MONIT_DZIALANIE_ETAP("Monitowanie etapów działania", true, "Automatyczne dodawanie monitu dotyczącego etapu działania w planie pomocy podczas ich dodawania"),
        MONIT_KORESPONDENCJA("Monitowanie korespondencji", false, "Automatyczne dodawanie monitu dotyczącego korespondencji podczas jej dodawanie"),
        MONIT_NOTATKA("Monitowanie notatek", false, "Automatyczne dodawanie monitu dotyczącego notatek podczas ich dodawania"),
        MONIT_MONITORING_DZIALANIE("Monitowanie czynności monitoringu", true, "Automatyczne dodawanie monitu działań zaplanowanych w ramach monitoringu podczas ich dodawania"),
        MONIT_POSTEPOWANIE_ETAP("Monitowanie etapów postępowania", true, "Automatyczne dodawanie monitu dotyczącego etapów postępowania poprzedzającego wydanie procedury podczas ich dodawania"),
        MONIT_SPOTKANIE("Monitowanie terminów spotkań", true, "Automatyczne dodawanie monitu dotyczącego spotkań podczas ich dodawania"),
        MONIT_PROGRAM_RESOC("Monitowanie programów KE i PT", true, "Automatyczne dodawanie monitu dotyczącego nieterminowości w ramach skierowania do udziału w programach KE i PT po wprowadzeniu danych o udziale w programie");

        @Getter
        private final String label;

        /**
         * Used as the fallback flag: MONIT_SPOTKANIE falls back to true, MONIT_NOTATKA to false.
         */
        @Getter
        private final boolean domyslnie;

        @Getter
        private final String opis;
    }

    @Id
    @Column(name = "ID")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_USTAWIENIE")
    @SequenceGenerator(name = "GEN_USTAWIENIE", sequenceName = "GEN_USTAWIENIE", allocationSize = 1)
    private Integer id;

    @Column(name = "NR_PORZADKOWY")
    private Integer nrPorzadkowy;

    /**
     * The unique constraint allows one row per parameter, stored by constant name, so renaming a
     * constant orphans its row.
     */
    @Column(name = "PARAMETR", unique = true)
    @Enumerated(EnumType.STRING)
    private Parametr parametr;

    /**
     * NumericBooleanType maps the flag to a numeric column; null means no explicit value was
     * stored, and the getters below then fall back to the Parametr default.
     */
    @Column(name = "WARTOSC_LOGICZNA")
    @Type(type = "org.hibernate.type.NumericBooleanType")
    private Boolean wartoscLogiczna;

    /**
     * No default is applied to this column in the class, so an unset value stays null.
     */
    @Column(name = "WARTOSC_LICZBOWA")
    private Integer wartoscLiczbowa;

    /**
     * An empty list means the flag applies to every employee; a non-empty list restricts it to
     * those listed when getWartoscLogiczna(Pracownik) is used.
     */
    @ManyToMany(fetch = FetchType.EAGER)
    @JoinTable(name = "USTAWIENIE_PRACOWNIK",
        joinColumns = {
            @JoinColumn(name = "USTAWIENIE_ID")},
        inverseJoinColumns = {
            @JoinColumn(name = "PRACOWNIK_ID")})
    private List<Pracownik> uzytkownicyPrzypisani = new ArrayList<>();

    /**
     * Because a method with this name exists, Lombok generates no getter for the field, and this
     * one returns a primitive instead. Null stored on MONIT_SPOTKANIE gives true, and stored false
     * gives false; if parametr is null too, unboxing throws NullPointerException.
     */
    public boolean getWartoscLogiczna() {
        return null != wartoscLogiczna ? wartoscLogiczna : parametr.isDomyslnie();
    }

    /**
     * The stored value wins only if it is non-null and the employee list is empty or contains the
     * given employee, a check that relies on Pracownik's equals. Example: MONIT_NOTATKA stored
     * true with list [A] returns true for A, but for B it returns the default false.
     */
    public boolean getWartoscLogiczna(Pracownik pracownik) {
        return null != wartoscLogiczna && (getUzytkownicyPrzypisani().isEmpty() || getUzytkownicyPrzypisani().contains(pracownik)) ? wartoscLogiczna : parametr.isDomyslnie();
    }
}
