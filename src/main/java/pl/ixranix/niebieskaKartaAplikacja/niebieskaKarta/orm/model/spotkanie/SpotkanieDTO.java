/*
 * Holds one meeting's planned date and time, actual date, type, status, team type, protocol, and
 * lists of related procedures, employees, guests and actions as a plain data carrier. Lombok's
 * @Data on the class generates its accessors, equals, hashCode and toString.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.List;

import lombok.Data;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.PracownikDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.OsobaDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.ProceduraDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie.DzialanieDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypZespolu;

@Data
public class SpotkanieDTO {

    private Long id;
    private LocalDate dataPlanowana;
    private LocalTime godzinaPlanowana;
    private LocalDate dataSpotkania;
    /**
     * The entity metamodel calls these two attributes typ and status, so any copying between
     * entity and DTO that matches on property names has to map them explicitly.
     */
    private Spotkanie.Typ typSpotkania;
    private Spotkanie.Status statusSpotkania;
    private TypZespolu typZespolu;
    private ProtokolSpotkania protokolSpotkania;
    /**
     * The entity counterparts are sprawy and pracownicy.
     */
    private List<ProceduraDTO> proceduryDTO;
    private List<PracownikDTO> pracownicyDTO;
    private List<OsobaDTO> goscie;
    private List<DzialanieDTO> dzialania;
}
