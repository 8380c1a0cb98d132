/*
 * Serializable transfer copy of one monitoring action, with the date written as text and Forma and
 * Monit.Priorytet reused as enums. Employee references come both as raw ids and as resolved
 * PracownikDTO objects.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.monitoring;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.List;
import java.util.Set;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.PracownikDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Monit;

/**
 * Flat transfer form of MonitoringDzialanie: Monit becomes monitId and monitPriorytet, and
 * Monitoring becomes a nested DTO that equals, hashCode and toString leave out.
 */
@Getter
@Setter
@ToString(exclude = "monitoringDTO")
@EqualsAndHashCode(exclude = "monitoringDTO")
@NoArgsConstructor
public class MonitoringDzialanieDTO implements Serializable {

    private static final long serialVersionUID = 1L;
        
    private Long id;
    /**
     * Jackson reads and writes the date as a "yyyy-MM-dd" string, for example 2023-04-05, not as
     * an array.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd")
    private LocalDate data;
    private MonitoringDzialanie.Forma forma;
    private String analizaSytuacji;    
    private String ocenaSytuacji;    
    private String uwaga;
    /**
     * Nothing here keeps pracownicyId and pracownicyDTO consistent, so whoever fills one must fill
     * the other.
     */
    private Set<Long> pracownicyId;
    private List<PracownikDTO> pracownicyDTO;
    private Long monitId;
    private Monit.Priorytet monitPriorytet;    

    private MonitoringDTO monitoringDTO;
}
