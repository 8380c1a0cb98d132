/*
 * Carries one stage of a proceeding to and from JSON clients: its date, action, note, reminder
 * reference and assigned staff (as ids and as staff DTOs), plus a link back to the owning
 * proceeding DTO.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.postepowanie;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.time.LocalDate;
import java.util.List;
import java.util.Set;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.PracownikDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Monit;

/**
 * Equality and hash code cover every field, including the nested DTO list, except the parent DTO.
 */
@Getter
@Setter
@EqualsAndHashCode(exclude = "postepowanieDTO")
@ToString(exclude = "postepowanieDTO")
public class PostepowanieEtapDTO {
    private Long id;

    /**
     * Written and read as a plain string of year, month and day joined by hyphens, not as a
     * numeric array or timestamp.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd")
    private LocalDate data;

    private PostepowanieEtap.Czynnosc czynnosc;

    private String uwaga;

    private Long monitId;

    private Monit.Priorytet monitPriorytet;

    private Set<Long> pracownicyId;

    private List<PracownikDTO> pracownicyDTO;

    /**
     * Also left out of toString, so printing a stage never prints the whole parent proceeding.
     */
    private PostepowanieDTO postepowanieDTO;
}
