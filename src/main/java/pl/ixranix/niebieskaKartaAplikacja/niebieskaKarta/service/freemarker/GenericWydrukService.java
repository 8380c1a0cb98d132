/*
 * Builds the map of global variables for FreeMarker prints: the current date and its spelled-out
 * form, date and salutation helpers, a page-break snippet, the unit's record with its town and
 * address lines, and the stamp lines. The unit comes from UzytkownikDAO and the stamp from the
 * print-variable record with id 0. A new map is built on every call.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.freemarker;

import com.google.common.base.Joiner;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.UzytkownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ZmiennaWydrukuDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.szablony.ZmiennaWydruku;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.uzytkownik.Uzytkownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.freemarker.funkcje.BiezacaDataSlownie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.freemarker.funkcje.DataFormat;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.freemarker.funkcje.DataSlownie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.freemarker.funkcje.ZwrotPanPani;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.freemarker.funkcje.ZwrotPanaPani;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.freemarker.funkcje.ZwrotPanaPania;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.freemarker.funkcje.ZwrotPanuPani;

@Service
public class GenericWydrukService {
   @Autowired
   private ZmiennaWydrukuDAO zmiennaWydrukuDAO;
   @Autowired
   private UzytkownikDAO uzytkownikDAO;

    public Map<String, Object> mapaZmiennychGlobalnych() {
		Map<String, Object> mapaZmiennych = new HashMap<>();
	   mapaZmiennych.put("biezacaData", LocalDate.now());
		 mapaZmiennych.put("biezacaDataSlownie", BiezacaDataSlownie.generuj());
		 mapaZmiennych.put("dataSlownie", new DataSlownie());
		 mapaZmiennych.put("dataFormat", new DataFormat());
		 mapaZmiennych.put("zwrotPanPani", new ZwrotPanPani());
		 mapaZmiennych.put("zwrotPanaPani", new ZwrotPanaPani());
	     mapaZmiennych.put("zwrotPanaPania", new ZwrotPanaPania());
	     mapaZmiennych.put("zwrotPanuPani", new ZwrotPanuPani());

		 // Raw HTML that forces a page break before whatever follows it in the rendered output.
		 mapaZmiennych.put("podzialStrony", "<div style='page-break-before:always'></div>");

		 // The unit record must exist, because a null from the DAO fails inside getDaneJednostki
		 // before the map is complete.
		 Uzytkownik daneJednostki = getDaneJednostki();
		 mapaZmiennych.put("jednostka", daneJednostki);
		 mapaZmiennych.put("jednostkaMiejscowosc", daneJednostki.getAdres() != null
				 ? daneJednostki.getAdres().getMiejscowosc()
				 : "");
		 // Address lines are the first two elements of getDaneAdresowe. With no address, the town
		 // and both lines fall back to empty strings instead of null.
		 mapaZmiennych.put("jednostkaAdresLinia1", daneJednostki.getAdres() != null
				 ? daneJednostki.getAdres().getDaneAdresowe()[0]
				 : "");
		 mapaZmiennych.put("jednostkaAdresLinia2", daneJednostki.getAdres() != null
				 ? daneJednostki.getAdres().getDaneAdresowe()[1]
				 : "");

		 // Stamp settings live in the record with id 0. If that record is absent, no pieczatka
		 // keys are set at all, so templates find them missing rather than empty.
		 ZmiennaWydruku zmiennaWydruku = zmiennaWydrukuDAO.znajdzPoId(0);
		 if (zmiennaWydruku != null) {
			 mapaZmiennych.put("pieczatkaLinia1", zmiennaWydruku.getPieczatkaLinia1());
			 mapaZmiennych.put("pieczatkaLinia2", zmiennaWydruku.getPieczatkaLinia2());
			 mapaZmiennych.put("pieczatkaLinia3", zmiennaWydruku.getPieczatkaLinia3());
			 mapaZmiennych.put("pieczatkaLinia4", zmiennaWydruku.getPieczatkaLinia4());
			 // Joins the non-null stamp lines with HTML line breaks. For example, "A", null, "B",
			 // "C" gives "A<br />B<br />C". Empty strings are not skipped, so they produce
			 // back-to-back breaks.
			 mapaZmiennych.put("pieczatka", Joiner.on("<br />")
					 .skipNulls()
					 .join(zmiennaWydruku.getPieczatkaLinia1(), zmiennaWydruku.getPieczatkaLinia2(), zmiennaWydruku.getPieczatkaLinia3(), zmiennaWydruku.getPieczatkaLinia4())
			 );
		 }

		 return mapaZmiennych;
	 }

	 /**
	  * Clears the contract and licence data on the returned unit object before it is placed in the
	  * template map.
	  */
	 private Uzytkownik getDaneJednostki() {
   	Uzytkownik daneJednostki = uzytkownikDAO.get();
   	daneJednostki.setDaneUmowy(null);
   	daneJednostki.setDaneLicencji(null);
   	return daneJednostki;
   }
}
