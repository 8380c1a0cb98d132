// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): section 18 (state of health and hygiene); its yes/no points exist
// on a new object.
package pl.ixranix.niebieska_karta.v20150120.a;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieska_karta.v20150120.OpcjaTekst;
import pl.ixranix.niebieska_karta.v20150120.SekcjaOpcja2;
import pl.ixranix.niebieska_karta.v20150120.SekcjaOpcjeWyboru;

@Getter
@Setter
public class Sekcja18 {
    private SekcjaOpcjeWyboru pkt1;
    private Pkt2 pkt2;
    private SekcjaOpcjeWyboru pkt3;
    private Pkt4 pkt4;
    private SekcjaOpcjeWyboru pkt5;
    private SekcjaOpcja2 pkt6 = new SekcjaOpcja2();
    private SekcjaOpcja2 pkt7 = new SekcjaOpcja2();
    private SekcjaOpcja2 pkt8 = new SekcjaOpcja2();
    private SekcjaOpcjeWyboru pkt9;
    private SekcjaOpcja2 pkt10 = new SekcjaOpcja2();
    private SekcjaOpcja2 pkt11 = new SekcjaOpcja2();
    private SekcjaOpcja2 pkt12 = new SekcjaOpcja2();
    private SekcjaOpcja2 pkt13 = new SekcjaOpcja2();

    public Sekcja18 withPkt1(SekcjaOpcjeWyboru v) { pkt1 = v; return this; }
    public Sekcja18 withPkt2(Pkt2 v) { pkt2 = v; return this; }
    public Sekcja18 withPkt3(SekcjaOpcjeWyboru v) { pkt3 = v; return this; }
    public Sekcja18 withPkt4(Pkt4 v) { pkt4 = v; return this; }
    public Sekcja18 withPkt5(SekcjaOpcjeWyboru v) { pkt5 = v; return this; }
    public Sekcja18 withPkt9(SekcjaOpcjeWyboru v) { pkt9 = v; return this; }

    @Getter
    @Setter
    @XmlType(name = "sekcja18Pkt2")
    public static class Pkt2 {
        private List<OpcjaTekst> opcje = new ArrayList<>();
        private String reakcjaNaOsobeTowarzyszącą;

        public Pkt2 withOpcje(List<OpcjaTekst> v) { opcje = v; return this; }
        public Pkt2 withReakcjaNaOsobeTowarzyszącą(String v) { reakcjaNaOsobeTowarzyszącą = v; return this; }
    }

    @Getter
    @Setter
    public static class Pkt4 {
        private SekcjaOpcjeWyboru skóra;
        private SekcjaOpcjeWyboru włosy;

        public Pkt4 withSkóra(SekcjaOpcjeWyboru v) { skóra = v; return this; }
        public Pkt4 withWłosy(SekcjaOpcjeWyboru v) { włosy = v; return this; }
    }
}
