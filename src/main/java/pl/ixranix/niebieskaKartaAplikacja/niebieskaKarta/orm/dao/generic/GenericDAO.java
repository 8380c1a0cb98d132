package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic;

import java.util.List;

/**
 * Prosty generyczny interfejs wspierający podstawowe operacje DAO.
 * 
 * @param <T>
 *            klasa encji, na której wykonywane są operacje.
 * @param <ID>
 *            klasa klucza głównego encji
 * 
 */
public interface GenericDAO<T, ID> {

    /**
     * Zapisuje rekord w bazie
     */
    void zapisz(T encja);

    /**
     * Aktualizuje rekord w bazie
     */
    void aktualizuj(T encja);

    /**
     * Usuwa rekord z bazy
     */
    void usun(T encja);

    /**
     * Usuwa rekord na podstawie id
     */
    void usunPoId(ID id);

    /**
     * odśwież encję
     */
    void odswiez(T encja);

    /**
     * odłącz encję
     */
    void odlacz(T encja);

    /**
     * Zwraca pojedynczy rekord bazy na podstawie id
     */
    T znajdzPoId(ID id);

    /**
     * Zwraca wszystkie obiekty z tabeli
     */
    List<T> znajdzWszystko();
}
