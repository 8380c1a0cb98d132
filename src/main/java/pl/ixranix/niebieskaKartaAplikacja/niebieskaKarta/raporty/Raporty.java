package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.raporty;

/**
 * Constants only: classpath locations of report design files. The class cannot be instantiated.
 */
public final class Raporty {

   /**
    * sciezka raportu listy rodzin po adresie
    */
   public static final String LICZBA_RODZIN_PO_ADRESIE = "pl/ixranix/niebieska_karta/raporty/rodzinyPoAdresie/raport.rptdesign";
   /**
    * sciezka raportu MPiPS
    */
   public static final String RAPORT_MPIPS = "pl/ixranix/niebieska_karta/raporty/raportyMPIPS/raport.rptdesign";


   // Wylaczenie tworzenia instancji
   private Raporty() {
   }

}
