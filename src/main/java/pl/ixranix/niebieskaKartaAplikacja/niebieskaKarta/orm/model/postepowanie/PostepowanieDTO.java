/*
 * Lombok @Data transfer object that flattens a proceeding with nested person and stage DTOs and
 * derives two outcome flags from etapyDTO. isZasadne is true when any stage's Czynnosc is ZASADNE
 * or PROCEDURA, and isBezzasadne is true when any stage's Czynnosc is BEZZASADNE or PROTOKOL. Both
 * flags can be true for the same list, and both are false when the list is null or empty.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.postepowanie;

import static pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.postepowanie.PostepowanieEtap.Czynnosc.BEZZASADNE;
import static pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.postepowanie.PostepowanieEtap.Czynnosc.PROCEDURA;
import static pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.postepowanie.PostepowanieEtap.Czynnosc.PROTOKOL;
import static pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.postepowanie.PostepowanieEtap.Czynnosc.ZASADNE;

import java.time.LocalDate;
import java.util.List;

import lombok.Data;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.OsobaDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.postepowanie.Postepowanie.Powod;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.postepowanie.Postepowanie.Zagrozenie;

@Data
public class PostepowanieDTO {

  private Long id;
  private String numer;
  private Powod powod;
  private String informacja;
  private OsobaDTO osobaDTO;
  private List<Zagrozenie> zagrozenia;
  private PostepowanieEtapDTO etapDTO;
  private List<PostepowanieEtapDTO> etapyDTO;
  private LocalDate dataRozpoczecia;

  /**
   * Example: stages [INFORMACJA, PROCEDURA] give true here and false from isBezzasadne.
   */
  public boolean isZasadne() {
    if (etapyDTO == null) {
      return false;
    } return etapyDTO.stream().anyMatch(this::postepowanieZasadne);
  }

  public boolean isBezzasadne() {
    if (etapyDTO == null) {
      return false;
    } return etapyDTO.stream().anyMatch(this::postepowanieBezzasadne);
  }

  private boolean postepowanieZasadne(PostepowanieEtapDTO etapDTO) {
    // A stage whose czynnosc is null matches neither flag, while a null element in etapyDTO throws
    // NullPointerException here.
    PostepowanieEtap.Czynnosc czynnosc = etapDTO.getCzynnosc();
    return ZASADNE == czynnosc || PROCEDURA == czynnosc;
  }

  private boolean postepowanieBezzasadne(PostepowanieEtapDTO etapDTO) {
    PostepowanieEtap.Czynnosc czynnosc = etapDTO.getCzynnosc();
    return BEZZASADNE == czynnosc || PROTOKOL == czynnosc;
  }
}
