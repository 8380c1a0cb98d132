/*
 * Enumerates who can start the procedure, one label per constant, with codes "01" to "09" taken
 * from the constant names.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;

import org.apache.commons.lang3.StringUtils;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.converters.generic.Enumerated;

@Getter
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public enum WszczecieProceduryPrzez implements Enumerated<String> {
    KOD_01("Pracownika socjalnego jednostki organizacyjnej pomocy społecznej"),
    KOD_02("Funkcjonariusza Policji"),
    KOD_03("Żołnierza Żandarmerii Wojskowej"),
    KOD_04("Pracownika socjalnego specjalistycznego ośrodka wsparcia dla osób doznających przemocy domowej"),
    KOD_05("Asystenta rodziny"),
    KOD_06("Nauczyciela"),
    KOD_07("Osobę wykonującą zawód medyczny, w tym lekarza, pielęgniarkę, położną lub ratownika medycznego"),
    KOD_08("Przedstawiciela gminnej komisji rozwiązywania problemów alkoholowych"),
    KOD_09("Pedagoga, psychologa lub terapeutę, będących przedstawicielami podmiotów, o których mowa w art. 9a ust. 3 ustawy z dnia 29 lipca 2005 r. o przeciwdziałaniu przemocy domowej");

    private final String label;

    @Override
    public String getKod() {
        return StringUtils.substringAfter(name(), "KOD_");
    }
}
