/*
 * Mutable entry of KartaDaneDTO.osoby holding an id, TypOsoby and wiek, built through the Lombok
 * builder or either constructor. wiek is 0 when it is not set.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.kartaDane;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypOsoby;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class KartaDaneOsobaDTO {

    private Long id;
    private TypOsoby typ;
    private int wiek;

}
