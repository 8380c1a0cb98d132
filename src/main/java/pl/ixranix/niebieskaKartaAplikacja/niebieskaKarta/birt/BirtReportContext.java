/*
 * Carries everything Birt.printStream needs for one report: the design stream, the output type,
 * the app context and the report parameters. Getters return an empty map instead of null.
 * setParametry converts Java date and enum values into types that BIRT parameters accept, while
 * setParameter stores the map unchanged.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.birt;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.io.InputStream;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.Map;
import java.util.Optional;

public class BirtReportContext {

    private InputStream designStream;
    private BirtReportType reportType;
    
    private Map<String, Object> appContext;
    private Map<String, Object> parameter;

    /**
     * Both map getters return an empty immutable map when nothing was set, so callers never have
     * to check for null.
     */
    public Map<String, Object> getAppContext() {
        return Optional.ofNullable(appContext).orElse(ImmutableMap.of());
    }

    public Map<String, Object> getParameter() {
        return Optional.ofNullable(parameter).orElse(ImmutableMap.of());
    }

    /**
     * The result is a lazy Guava view that stays backed by the given map, so each value is
     * converted again on every read. A null argument stores an empty map.
     */
    public void setParametry(Map<String, Object> parameter) {
        this.parameter = Optional.ofNullable(parameter)
                .map(p -> 
                        Maps.transformValues(parameter, (Object inobj) -> {
                            // A LocalDate becomes a java.util.Date at local midnight in the JVM's
                            // default zone, not a java.sql.Date.
                            if (inobj instanceof LocalDate) {
                                return Date.from(((LocalDate) inobj).atStartOfDay().atZone(ZoneId.systemDefault()).toInstant());
                            } else if (inobj instanceof java.sql.Date) {
                                return inobj;
                            } else if(inobj instanceof Date) {
                                return new java.sql.Date(((Date) inobj).getTime());
                            } else if(inobj instanceof Enum) {
                                // Enum values are passed to BIRT by their constant name.
                                return ((Enum) inobj).name();
                            }
                            return inobj;
                        }))
                .orElse(ImmutableMap.of());
    }

    public InputStream getDesignStream() {
        return designStream;
    }

    public void setDesignStream(InputStream designStream) {
        this.designStream = designStream;
    }

    public BirtReportType getReportType() {
        return reportType;
    }

    public void setReportType(BirtReportType reportType) {
        this.reportType = reportType;
    }

    public void setAppContext(Map<String, Object> appContext) {
        this.appContext = appContext;
    }

    /**
     * Unlike setParametry, no conversion is done here; dates and enums reach BIRT in their
     * original types.
     */
    public void setParameter(Map<String, Object> parameter) {
        this.parameter = parameter;
    }
    
}
