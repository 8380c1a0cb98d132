/*
 * Flat row describing one relation between an owner person and a participant person, holding each
 * side's name, flags and family-membership ids. The two methods split the row into separate
 * OsobaRodzinaDTO objects, one per person. Equality uses only the two ids, so rows for the same
 * owner-participant pair count as duplicates in a Set.
 */
package pl.ixranix.niebieskaKartaAplikacja.konfiguracja.liquibase.uzupelnienieRodzin.model;

import java.util.Set;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypRelacji;

// Generates getters and setters for all fields.
@Getter
@Setter
// equals and hashCode only take both relation ids into account
@EqualsAndHashCode(of = {"wlascicielRelacjiId", "uczestnikRelacjiId"})
public class SkladOsobowyDTO {

  // The owner side has no witness flag, relation type or occupation fields.
  private long wlascicielRelacjiId;
  private String wlascicielRelacjiImie;
  private String wlascicielRelacjiNazwisko;
  private Set<Long> wlascicielRelacjiJestWRodzinach;
  private boolean wlascicielRelacjiOfiara;
  private boolean wlascicielRelacjiSprawca;
  private long uczestnikRelacjiId;
  private String uczestnikRelacjiImie;
  private String uczestnikRelacjiNazwisko;
  private Set<Long> uczestnikRelacjiJestWRodzinach;
  private boolean uczestnikRelacjiRodzina;
  private boolean uczestnikRelacjiOfiara;
  private boolean uczestnikRelacjiSprawca;
  private boolean uczestnikRelacjiSwiadek;
  private TypRelacji uczestnikRelacjiRelacja;
  private String uczestnikRelacjiZajecie;

  // The builder is not given idRodziny, czySwiadek, zajecie or typRelacji, so they stay null or
  // false.
  public OsobaRodzinaDTO wlascicielRelacji() {
    return OsobaRodzinaDTO.builder()
        .idOsoby(getWlascicielRelacjiId())
        .imie(getWlascicielRelacjiImie())
        .nazwisko(getWlascicielRelacjiNazwisko())
        // właściciel relacji zawsze jest oznaczany jako rodzina
        .czyRodzina(true)
        .czyOfiara(isWlascicielRelacjiOfiara())
        .czySprawca(isWlascicielRelacjiSprawca())
        .build();
  }

  // Every participant field is copied except the family set; idRodziny stays null.
  public OsobaRodzinaDTO uczestnikRelacji() {
    return OsobaRodzinaDTO.builder()
        .idOsoby(getUczestnikRelacjiId())
        .imie(getUczestnikRelacjiImie())
        .nazwisko(getUczestnikRelacjiNazwisko())
        .czyRodzina(isUczestnikRelacjiRodzina())
        .czyOfiara(isUczestnikRelacjiOfiara())
        .czySprawca(isUczestnikRelacjiSprawca())
        .czySwiadek(isUczestnikRelacjiSwiadek())
        .typRelacji(getUczestnikRelacjiRelacja())
        .zajecie(getUczestnikRelacjiZajecie())
        .build();
  }
}
