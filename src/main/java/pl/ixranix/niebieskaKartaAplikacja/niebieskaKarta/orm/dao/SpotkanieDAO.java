package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.time.LocalDate;
import java.util.List;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie.Dzialanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.FiltrSpotkan;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.ProtokolSpotkania;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.Spotkanie;

public interface SpotkanieDAO extends GenericDAO<Spotkanie, Long> {
	List<Spotkanie> znajdzPoFiltrze(FiltrSpotkan filtrSpotkan);
    void updateDane(Spotkanie spotkanie);
    void updateDzialania(Spotkanie spotkanie, Dzialanie dzialanie);
    void updatePracownicy(Spotkanie spotkanie);
    void updateGoscie(Spotkanie spotkanie);
    void updateProtokolSpotkania(Spotkanie spotkanie, ProtokolSpotkania protokolSpotkania);
    void updateSprawy(Spotkanie spotkanie);

    /**
     * Meetings the employee took part in, newest first; the date is the meeting's, or the planned
     * one while it has not taken place (a null bound is open).
     */
    List<Spotkanie> znajdzPoPracowniku(Pracownik pracownik);
    List<Spotkanie> znajdzPoPracownikuFiltr(Pracownik pracownik, LocalDate dataOd, LocalDate dataDo);
}
