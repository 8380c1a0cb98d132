// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): the part shared by the four 2023-09-06 cards A-D.
package pl.ixranix.niebieska_karta.v20230906;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public abstract class KartaType<K extends KartaType<K>> {

    private MetryczkaType metryczka;
    private String dostawcaAplikacji;
    private String nazwaAplikacji;
    private String wersjaAplikacji;
    private String typFormularza;

    public K withMetryczka(MetryczkaType metryczka) {
        this.metryczka = metryczka;
        return self();
    }

    public K withDostawcaAplikacji(String dostawcaAplikacji) {
        this.dostawcaAplikacji = dostawcaAplikacji;
        return self();
    }

    public K withNazwaAplikacji(String nazwaAplikacji) {
        this.nazwaAplikacji = nazwaAplikacji;
        return self();
    }

    public K withWersjaAplikacji(String wersjaAplikacji) {
        this.wersjaAplikacji = wersjaAplikacji;
        return self();
    }

    public K withTypFormularza(String typFormularza) {
        this.typFormularza = typFormularza;
        return self();
    }

    @SuppressWarnings("unchecked")
    private K self() {
        return (K) this;
    }
}
