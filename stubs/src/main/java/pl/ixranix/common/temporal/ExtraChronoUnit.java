// Stand-in for the maker's library pl.ixranix.common: date units counted as Polish law counts
// terms (Civil Code art. 111-112).
package pl.ixranix.common.temporal;

import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.time.temporal.Temporal;
import java.time.temporal.TemporalUnit;

public enum ExtraChronoUnit implements TemporalUnit {
    /** Days after the starting day: the starting day itself is not counted. */
    LEGAL_DAYS(ChronoUnit.DAYS),
    /**
     * Full years, e.g. age: a year is complete at the start of the day with the starting date, or
     * of the month's last day where that date does not exist (29 February -> 28 February).
     */
    LEGAL_YEARS(ChronoUnit.YEARS);

    private final ChronoUnit unit;

    ExtraChronoUnit(ChronoUnit unit) {
        this.unit = unit;
    }

    @Override
    public Duration getDuration() {
        return unit.getDuration();
    }

    @Override
    public boolean isDurationEstimated() {
        return unit.isDurationEstimated();
    }

    @Override
    public boolean isDateBased() {
        return true;
    }

    @Override
    public boolean isTimeBased() {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <R extends Temporal> R addTo(R temporal, long amount) {
        return (R) temporal.plus(amount, unit);
    }

    @Override
    public long between(Temporal start, Temporal endExclusive) {
        LocalDate od = LocalDate.from(start);
        LocalDate doDnia = LocalDate.from(endExclusive);
        if (this == LEGAL_DAYS) {
            return doDnia.toEpochDay() - od.toEpochDay();
        }
        if (od.isAfter(doDnia)) {
            return -between(doDnia, od);
        }
        long lata = doDnia.getYear() - od.getYear();
        // plusYears moves 29 February to 28 February in common years.
        return od.plusYears(lata).isAfter(doDnia) ? lata - 1 : lata;
    }
}
