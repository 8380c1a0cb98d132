/*
 * Assigns coordinators to already imported procedures. For each card returned by
 * KartaDAO.kartyAKoordynatorzy, the employee found by the card's getIdKoordynatora() is set on
 * every procedure found for the getPokrzywdzony() osoba id and getDataWplywu(). Each changed
 * procedure is then updated through ProceduraDAO.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.service;

import java.util.List;

import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ProceduraDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao.KartaDAO;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Karta;

@Service
@Log4j2
public class ImportKoordynatorowProcedur {
	
	@Autowired
	private KartaDAO kartaDAO;	
	
	@Autowired
	private ProceduraDAO proceduraDAO;
	
	@Autowired
	private PracownikDAO pracownikDAO;
	
	
	public int importuj() {
		
		int liczbaImportowanychObiektow = 0;
		
		List<Karta> kartyImportowane = kartaDAO.kartyAKoordynatorzy();
		
		// The try encloses the whole loop, so the first exception is logged and ends processing of
		// the remaining cards. The count reached so far is returned.
		try {
			
			for (Karta _kartaZaimportowana : kartyImportowane) {
				
				Pracownik koordynator = pracownikDAO.znajdzPoIdSPomost(_kartaZaimportowana.getIdKoordynatora());		
				List<Procedura> procedury = proceduraDAO.znajdzPoIdPomostSOrazDacie(_kartaZaimportowana.getPokrzywdzony().getOsoba().getId(), _kartaZaimportowana.getDataWplywu());
					
				for (Procedura procedura : procedury) {
					procedura.setKoordynator(koordynator);	
					proceduraDAO.aktualizuj(procedura);
					// Counts updated procedures, not cards, so a card matching no procedure adds
					// nothing.
					liczbaImportowanychObiektow++;
				}			
				
			}
			
		} catch (Exception e) {
			log.error(e, e);	
		}
		
		return liczbaImportowanychObiektow;		
		
	}	
	
	
}
