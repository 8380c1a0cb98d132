// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): the part shared by the four 2023-09-06 cards A-D.
package pl.ixranix.niebieska_karta.v20230906;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public abstract class KartaType {

    private MetryczkaType metryczka;
    private String dostawcaAplikacji;
    private String nazwaAplikacji;
    private String wersjaAplikacji;
    private String typFormularza;

    public KartaType withMetryczka(MetryczkaType metryczka) {
        this.metryczka = metryczka;
        return this;
    }

    public KartaType withDostawcaAplikacji(String dostawcaAplikacji) {
        this.dostawcaAplikacji = dostawcaAplikacji;
        return this;
    }

    public KartaType withNazwaAplikacji(String nazwaAplikacji) {
        this.nazwaAplikacji = nazwaAplikacji;
        return this;
    }

    public KartaType withWersjaAplikacji(String wersjaAplikacji) {
        this.wersjaAplikacji = wersjaAplikacji;
        return this;
    }

    public KartaType withTypFormularza(String typFormularza) {
        this.typFormularza = typFormularza;
        return this;
    }
}
