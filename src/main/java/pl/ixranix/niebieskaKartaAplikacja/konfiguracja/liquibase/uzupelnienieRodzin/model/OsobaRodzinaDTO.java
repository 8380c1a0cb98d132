package pl.ixranix.niebieskaKartaAplikacja.konfiguracja.liquibase.uzupelnienieRodzin.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypRelacji;

// Generates getters and setters for all fields.
@Getter
@Setter
// Generates a template for building an instance of OsobaRodzinaDTO. Create it using the builder() method.
@Builder
// Will generate a constructor taking no arguments.
@NoArgsConstructor
// Will generate an all-args constructor
@AllArgsConstructor
// equals and hashCode only take idOsoby into account
@EqualsAndHashCode(of = {"idOsoby"})
public class OsobaRodzinaDTO {

  // The only field in equals and hashCode, so a set keeps one entry per person whatever its family
  // or flags, and two instances with a null id are equal.
  private Long idOsoby;
  private Long idRodziny;
  private String imie;
  private String nazwisko;
  private boolean czyRodzina;
  private boolean czyOfiara;
  private boolean czySprawca;
  private boolean czySwiadek;
  private String zajecie;
  private TypRelacji typRelacji;
}
