package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.converters.generic;

/**
 * Klasy enumy będą dziedziczyć po nim, aby wymusić metode zwracającą kod typu obj
 *
 * Można by w tym miejscu dodać wsparcie automatycznego wykrywanie wartości poprzez listę getterów..
 *
 * @param <T> typ akcesora kod w enumie
 */
public interface Enumerated<T> {
    /**
     * Column value of the constant; keep it unique within the enum.
     */
    T getKod();
}
