/*
 * Converts Java values into the forms passed as report parameters, through one shared enum
 * instance that works as a Guava Function. apply picks a conversion by runtime type: dates become
 * java.sql.Date, Long narrows to int, enums become their names and lists become string arrays,
 * while other values pass through unchanged.
 */
package pl.ixranix.niebieskaKartaAplikacja.utils;

import com.google.common.base.Function;

import java.time.LocalDate;
import java.util.List;

import lombok.NonNull;

public enum KonwerterToBirtParameters implements Function<Object, Object> {

    INSTANCE;

    @Override
    public Object apply(@NonNull Object inobj) {
        if (inobj instanceof LocalDate) {
            return toReportParameter((LocalDate) inobj);
        } else if (inobj instanceof java.sql.Date) {
            return inobj;
        } else if (inobj instanceof java.util.Date) {
            return toReportParameter((java.util.Date) inobj);
        } else if (inobj instanceof Long) {
            return toReportParameter((Long) inobj);
        } else if (inobj instanceof Enum<?>) {
            return toReportParameter((Enum<?>) inobj);
        } else if (inobj instanceof List<?>) {
            return toReportParameter((List<?>) inobj);
        }
        return inobj;
    }

    private Object toReportParameter(@NonNull LocalDate d) {
        return java.sql.Date.valueOf(d);
    }

    private Object toReportParameter(@NonNull java.util.Date d) {
        return new java.sql.Date(d.getTime());
    }

    private Object toReportParameter(@NonNull Long l) {
        // intValue keeps only the low 32 bits, so 2147483648L becomes -2147483648.
        return l.intValue();
    }

    private Object toReportParameter(@NonNull Enum<?> e) {
        return e.name();
    }

    private Object[] toReportParameter(@NonNull List<?> l) {
        // Each element's toString builds the array, so a null element throws NullPointerException.
        return l.stream().map(Object::toString).toArray();
    }

}
