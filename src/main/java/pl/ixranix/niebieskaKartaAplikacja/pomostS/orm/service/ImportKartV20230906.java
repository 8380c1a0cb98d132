/*
 * Imports initial A cards with getRodzaj() 2 from the pomost database, together with their
 * getRodzaj() 1 follow-up cards, as TT cards in the V20230906 format. ustawParametry splits each
 * initial card's getSklad() into ofiary, sprawcy and swiadkowie by RodzajOsoby. It also maps every
 * pomost osoba id to its TT Osoba and that Osoba's id through importKartHelper. zapisKarty builds
 * the entity with modelDoBazy and the XML card with generujKarteXml from the shared
 * ParametryImportu, stores the marshalled XML on the entity and saves it through
 * kartaV20230906Zapis. Follow-ups reuse the parameter object and change only karta and procedura.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.service;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.validation.constraints.NotNull;

import lombok.Getter;
import lombok.Setter;
import lombok.SneakyThrows;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20230906.KartaV20230906Zapis;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.licencja.ManifestAplikacji;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.licencja.WersjaAplikacji;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karty20230906;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao.KartaDAO;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Karta;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Sklad;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.RodzajOsoby;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.service.importKartV20230906.ImportV20230906KartHelper;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.service.importKartV20230906.ModelV20230906DoBazy;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.service.importKartV20230906.ModelV20230906DoXml;
import pl.ixranix.niebieska_karta.v20230906.KartaMarshaller;

@Service
public class ImportKartV20230906 {
	
	@Autowired
	private ManifestAplikacji manifestAplikacji;	

	@Autowired
	private WersjaAplikacji wersjaAplikacji;	
	
   	@Autowired
  	private ModelV20230906DoXml modelDoXml;    	
	
   	@Autowired
  	private ModelV20230906DoBazy modelDoBazy;
   	
  	@Autowired
  	private KartaV20230906Zapis kartaV20230906Zapis;

  	@Autowired
  	private ImportV20230906KartHelper importKartHelper;	  	

	/**
	 * Shared by an initial card and its follow-ups. The Sklad lists and both id maps are built
	 * once from the initial card and never rebuilt, so every follow-up card sees the initial
	 * card's people.
	 */
	@Getter
	@Setter
	public static class ParametryImportu {	
		
		private int liczbaImportowanychObiektow = 0;
		
		private List<Sklad> ofiary;
		
		private List<Sklad> sprawcy;
		
		private List<Sklad> swiadkowie;
		
		private Karta karta;
				
		private Procedura procedura;	
		
		/**
		 * Keyed by pomost osoba id and filled in ustawParametry.
		 */
		private Map<Integer, pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba> mapowanieSOsobaIdNaTTOsoba = new HashMap<>();
		
		/**
		 * Has the same keys as mapowanieSOsobaIdNaTTOsoba; the values are the TT Osoba's getId().
		 */
		private Map<Integer, Long> mapowanieSOsobaIdNaTTOsobaId = new HashMap<>();
		
	}
	

	@Autowired
	private KartaDAO kartaDAO;
	
	
	public int importuj() {
				
		/* 1. znajdz karty inicjujace procedury (karta pierwotna)
		 * 2. znajdz potomne, a nastepnie dodaj	
		 */
		
		List<Karta> kartyAPierwotne = kartyInicjujaceProcedure();	
		// Initial cards must have getRodzaj() 2, while the follow-ups below are kept only when
		// getRodzaj() is 1.
		kartyAPierwotne = kartyAPierwotne.stream().filter(k -> k.getRodzaj() == 2).collect(Collectors.toList());
		
		int liczbaImportowanychObiektow = 0;
		
		for (Karta _kartaA : kartyAPierwotne) {
			
			ParametryImportu parametry = ustawParametry(_kartaA);
			
			// zapisz karte TT
			
			pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta _kartaTT = zapisKarty(parametry);
						
			// sprawdz czy istenieja karty potomne
			List<Karta> kartyPotomne = kartyKontynuujaceProcedury(_kartaA.getId());
			kartyPotomne = kartyPotomne.stream().filter(k -> k.getRodzaj() == 1).collect(Collectors.toList());
			
			System.out.println("karta pierwotna: " + _kartaA.getId());
			
			for (Karta _kartaAKolejna : kartyPotomne) {								
								
				parametry.setKarta(_kartaAKolejna);				
				// Each follow-up joins the procedure of the initial card's saved entity.
				parametry.setProcedura(_kartaTT.getProcedura());				
				
				zapisKarty(parametry);
				
				System.out.println("karta kolejna: " + _kartaAKolejna.getId());
				
			}
			
			// For example, an initial card with three follow-ups adds 4 to the total.
			liczbaImportowanychObiektow += parametry.getLiczbaImportowanychObiektow();					

		}	
		
		return liczbaImportowanychObiektow; 
		
	}


	private pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta zapisKarty(
			ParametryImportu parametry) {
		pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta kartaTT = modelDoBazy.generuj(parametry);
				
		Karty20230906 karty20230906 = new Karty20230906();
		karty20230906.setKartaA(generujKarteXml(parametry));
		
		kartaTT.setKarty20230906(karty20230906);
		// The stored XML text is marshalled from the same object set on Karty20230906, so both
		// forms of the card match.
		kartaTT.setTrescXml(KartaMarshaller.marshal(karty20230906.getKartaA()));
		
		// The helper receives the whole current karta. The call runs outside the try, so its
		// failures propagate unwrapped.
		pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik pracownik = importKartHelper.ustalPracownikaPoIdPomost(parametry.getKarta());
		
		try {
			kartaV20230906Zapis.zapisz(kartaTT, kartaTT.getPokrzywdzona(), pracownik);
			// The counter rises only after zapisz returns. Any exception is wrapped in a
			// RuntimeException and leaves importuj, so later cards are skipped.
			parametry.setLiczbaImportowanychObiektow(parametry.getLiczbaImportowanychObiektow() + 1);

		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return kartaTT;
	}


	private ParametryImportu ustawParametry(Karta _kartaA) {
		ParametryImportu parametry = new ParametryImportu();
		
		parametry.setKarta(_kartaA);
		
		// A Sklad entry whose getRodzajOsoby() is none of KOD_0, KOD_3 or KOD_1 lands in no list,
		// but it is still mapped below.
		parametry.setOfiary(_kartaA.getSklad().stream().filter(s -> s.getRodzajOsoby() == RodzajOsoby.KOD_0).collect(Collectors.toList()));		
		parametry.setSprawcy(_kartaA.getSklad().stream().filter(s -> s.getRodzajOsoby() == RodzajOsoby.KOD_3).collect(Collectors.toList()));		
		parametry.setSwiadkowie(_kartaA.getSklad().stream().filter(s -> s.getRodzajOsoby() == RodzajOsoby.KOD_1).collect(Collectors.toList()));		
		
		// Collectors.toMap throws IllegalStateException if the same osoba id appears twice in
		// getSklad(), and NullPointerException if ustalOsobePoIdPomost returns null. Either
		// failure leaves importuj before this card is saved.
		Map<Integer, pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba> mapowanieOsob = _kartaA.getSklad().stream().map(Sklad::getOsoba).collect(Collectors.toMap(pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Osoba::getId, o -> importKartHelper.ustalOsobePoIdPomost(o)));
		parametry.getMapowanieSOsobaIdNaTTOsoba().putAll(mapowanieOsob);
		// Derived from the first map. For example, pomost id 7 mapped to a TT Osoba with id 42
		// becomes the entry 7 to 42.
		parametry.getMapowanieSOsobaIdNaTTOsobaId().putAll(mapowanieOsob.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, m -> m.getValue().getId())));
		
		return parametry;
	}
	

    private pl.ixranix.niebieska_karta.v20230906.a.Karta generujKarteXml(@NotNull ParametryImportu parametry) {
            // The metryczka and sections 1 to 14 are built by modelDoXml from the same parameters,
            // so they follow whichever karta is current. The form type is given as the string "A".
            return new pl.ixranix.niebieska_karta.v20230906.a.Karta()
                            .withDostawcaAplikacji(manifestAplikacji.producent())
                            .withNazwaAplikacji(manifestAplikacji.nazwa())
                            .withWersjaAplikacji(wersjaAplikacji.numerWersjiMaven())
                            .withTypFormularza("A")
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
