package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.util.List;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAO;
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
}
