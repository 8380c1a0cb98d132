/*
 * Copies initial A cards from the pomost database, together with their follow-up cards, into TT
 * cards. importuj fetches the initial cards through KartaDAO and builds a ParametryImportu for
 * each with ustawParametry. It saves the initial card with zapisKarty, then saves each follow-up
 * with the same parameter object pointed at the saved card's procedura. zapisKarty builds the
 * entity via modelDoBazy and the XML card via generujKarteXml, stores the marshalled XML on the
 * entity and hands both to kartaV20150120Zapis. The returned number counts successful saves.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.service;

import java.util.List;
import java.util.stream.Collectors;

import javax.validation.constraints.NotNull;

import lombok.Getter;
import lombok.Setter;
import lombok.SneakyThrows;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20150120.KartaV20150120Zapis;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.licencja.ManifestAplikacji;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.licencja.WersjaAplikacji;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karty20150120;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao.KartaDAO;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Karta;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.service.importKartV20150120.ImportV20150120KartHelper;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.service.importKartV20150120.ModelV20150120DoBazy;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.service.importKartV20150120.ModelV20150120DoXml;
import pl.ixranix.niebieska_karta.v20150120.KartaMarshaller;
import pl.ixranix.niebieska_karta.v20150120.Typ;

@Service
public class ImportKartV20150120 {
	
	@Autowired
	private ManifestAplikacji manifestAplikacji;	

	@Autowired
	private WersjaAplikacji wersjaAplikacji;	
	
   	@Autowired
  	private ModelV20150120DoXml modelDoXml;    	
	
   	@Autowired
  	private ModelV20150120DoBazy modelDoBazy;
   	
  	@Autowired
  	private KartaV20150120Zapis kartaV20150120Zapis;

  	@Autowired
  	private ImportV20150120KartHelper importKartHelper;	  	

	/**
	 * Mutable state shared by one initial card and all its follow-ups. karta and procedura change
	 * per save, while ofiara and sprawca stay those of the initial card.
	 * liczbaImportowanychObiektow accumulates across the whole group.
	 */
	@Getter
	@Setter
	public static class ParametryImportu {	
		
		private int liczbaImportowanychObiektow = 0;
		
		private Osoba ofiara;
		
		private Osoba sprawca;		
		
		private Karta karta;
				
		private Procedura procedura;	
		
	}
	

	@Autowired
	private KartaDAO kartaDAO;
	
	
	public int importuj() {
				
		/* 1. znajdz karty inicjujace procedury (karta pierwotna)
		 * 2. znajdz potomne, a nastepnie dodaj	
		 */
		
		List<Karta> kartyAPierwotne = kartyInicjujaceProcedure();	
		// Only cards whose getRodzaj() equals 1 are imported. Any other card returned by the DAO
		// is dropped here.
		kartyAPierwotne = kartyAPierwotne.stream().filter(k -> k.getRodzaj() == 1).collect(Collectors.toList());
		
		int liczbaImportowanychObiektow = 0;
		
		for (Karta _kartaA : kartyAPierwotne) {
			
			// Creates a fresh parameter object for each initial card, so the counter and the
			// people never carry over into the next procedure.
			ParametryImportu parametry = ustawParametry(_kartaA);
			
			// zapisz karte TT
			
			pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta _kartaTT = zapisKarty(parametry);
						
			// sprawdz czy istenieja karty potomne
			List<Karta> kartyPotomne = kartyKontynuujaceProcedury(_kartaA.getId());
			// Follow-up cards are kept by the same getRodzaj() == 1 rule.
			kartyPotomne = kartyPotomne.stream().filter(k -> k.getRodzaj() == 1).collect(Collectors.toList());
			
			System.out.println("karta pierwotna: " + _kartaA.getId());
			
			for (Karta _kartaAKolejna : kartyPotomne) {								
								
				parametry.setKarta(_kartaAKolejna);				
				// Every follow-up is attached to the procedure of the initial card's saved entity.
				// ofiara and sprawca are not reset, so follow-ups reuse the initial card's people.
				parametry.setProcedura(_kartaTT.getProcedura());				
				
				zapisKarty(parametry);
				
				System.out.println("karta kolejna: " + _kartaAKolejna.getId());
				
			}
			
			// For example, an initial card with two follow-ups leaves the counter at 3, and that 3
			// is added to the total.
			liczbaImportowanychObiektow += parametry.getLiczbaImportowanychObiektow();					

		}	
		
		return liczbaImportowanychObiektow; 
		
	}


	private pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta zapisKarty(
			ParametryImportu parametry) {
		pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta kartaTT = modelDoBazy.generuj(parametry);
				
		Karty20150120 karty20150120 = new Karty20150120();
		karty20150120.setKartaA(generujKarteXml(parametry));
		
		kartaTT.setKarty20150120(karty20150120);
		// The XML text stored on the entity is the marshalled form of the same object set on
		// Karty20150120, so both forms of the card match.
		kartaTT.setTrescXml(KartaMarshaller.marshal(karty20150120.getKartaA()));
		
		// Resolved outside the try, so a failure here propagates unwrapped. It uses the entering
		// employee of the current karta, which is the follow-up card on later saves.
		Pracownik pracownik = importKartHelper.ustalPracownikaPoIdPomost(parametry.getKarta().getPracownikWprowadzajacy().getId());
		
		try {
			kartaV20150120Zapis.zapisz(kartaTT, kartaTT.getPokrzywdzona(), pracownik);
			// The counter rises only after zapisz returns. Any exception is wrapped in a
			// RuntimeException and leaves importuj, so the remaining cards are not processed.
			parametry.setLiczbaImportowanychObiektow(parametry.getLiczbaImportowanychObiektow() + 1);

		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return kartaTT;
	}


	private static ParametryImportu ustawParametry(Karta _kartaA) {
		ParametryImportu parametry = new ParametryImportu();
		
		parametry.setKarta(_kartaA);
		parametry.setOfiara(_kartaA.getPokrzywdzony().getOsoba());
		// sprawca is taken from the card directly, while ofiara comes through
		// getPokrzywdzony().getOsoba().
		parametry.setSprawca(_kartaA.getSprawca());
		
		return parametry;
	}
	

    private pl.ixranix.niebieska_karta.v20150120.a.Karta generujKarteXml(@NotNull ParametryImportu parametry) {
            // The metryczka and all 21 sections are built by modelDoXml from the same parameters,
            // so they reflect whichever karta is current. The header fields come from the
            // application manifest and the Maven version number.
            return new pl.ixranix.niebieska_karta.v20150120.a.Karta()
                            .withDostawcaAplikacji(manifestAplikacji.producent())
                            .withNazwaAplikacji(manifestAplikacji.nazwa())
                            .withWersjaAplikacji(wersjaAplikacji.numerWersjiMaven())
                            .withTyp(Typ.A)
                            .withMetryczka(modelDoXml.metryczka(parametry))
                            .withSekcja1(modelDoXml.sekcja1(parametry))
                            .withSekcja2(modelDoXml.sekcja2(parametry))
                            .withSekcja3(modelDoXml.sekcja3(parametry))
                            .withSekcja4(modelDoXml.sekcja4(parametry))
                            .withSekcja5(modelDoXml.sekcja5(parametry))
                            .withSekcja6(modelDoXml.sekcja6(parametry))
                            .withSekcja7(modelDoXml.sekcja7(parametry))
                            .withSekcja8(modelDoXml.sekcja8(parametry))
                            .withSekcja9(modelDoXml.sekcja9(parametry))
                            .withSekcja10(modelDoXml.sekcja10(parametry))
                            .withSekcja11(modelDoXml.sekcja11(parametry))
                            .withSekcja12(modelDoXml.sekcja12(parametry))
                            .withSekcja13(modelDoXml.sekcja13(parametry))
                            .withSekcja14(modelDoXml.sekcja14(parametry))
                            .withSekcja15(modelDoXml.sekcja15(parametry))
                            .withSekcja16(modelDoXml.sekcja16(parametry))
                            .withSekcja17(modelDoXml.sekcja17(parametry))
                            .withSekcja18(modelDoXml.sekcja18(parametry))
                            .withSekcja19(modelDoXml.sekcja19(parametry))
                            .withSekcja20(modelDoXml.sekcja20(parametry))
                            .withSekcja21(modelDoXml.sekcja21(parametry))
                            ;
    }

	
	@SneakyThrows
	private List<Karta> kartyInicjujaceProcedure() {
		return kartaDAO.kartyARozpoczecieProcedury();
	}


	@SneakyThrows
	private List<Karta> kartyKontynuujaceProcedury(Integer idKartyPierwotnej) {
		return kartaDAO.kartyAKontynuacjaProcedury(idKartyPierwotnej);
	}
    
	
}
