/*
 * Maps an enum implementing Enumerated to its getKod() value when writing a JPA column, and maps
 * it back when reading by searching the enum's constants for the matching code.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.converters.generic;

import static lombok.AccessLevel.PRIVATE;

import java.util.Objects;
import java.util.stream.Stream;

import javax.persistence.AttributeConverter;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;
import lombok.experimental.FieldDefaults;

/**
 * Bazowa implementacja konwertera
 *
 * Możliwe minusy: zbyt elatyczne, zbytnie komplikacje w kodzie (Enum Enumerated)
 *
 * @param <E> typ enuma
 * @param <T> typ akcesora kod w enumie
 */
@FieldDefaults(level = PRIVATE, makeFinal = true)
@RequiredArgsConstructor
public abstract class AbstractEnumeratedConverter<E extends Enum<E> & Enumerated<T>, T> implements AttributeConverter<E, T> {

    /**
     * Holds the constants in declaration order. They are read once in the constructor and scanned
     * on every read from the database.
     */
    E[] enumConstants;

    public AbstractEnumeratedConverter(@NonNull Class<E> enumType) {
        this.enumConstants = enumType.getEnumConstants();
    }

    @Override
    public T convertToDatabaseColumn(E _enum) {
        return Objects.isNull(_enum) ? null : _enum.getKod();
    }

    @Override
    public E convertToEntityAttribute(T dbData) {
        return enumFrom(dbData, enumConstants);
    }

    /**
     * Does a linear scan. A null code gives null, and a code that matches no constant also gives
     * null. If two constants share a code, the first declared wins. Codes are compared with
     * Objects.equals, so an Integer 1 never matches a Long 1.
     */
    public static <E extends Enum<E> & Enumerated<T>, T> E enumFrom(T _kod, E[] _enumConstants) {
        return Objects.isNull(_kod) ? null : Stream.of(_enumConstants)
            .filter(en -> Objects.equals(en.getKod(), _kod))
            .findFirst()
            .orElse(null);
    }

}
