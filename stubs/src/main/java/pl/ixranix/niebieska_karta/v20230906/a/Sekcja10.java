// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): card A (2023-09-06) section 10, witnesses.
package pl.ixranix.niebieska_karta.v20230906.a;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieska_karta.typydanych.v2.OpcjaTakNieType;
import pl.ixranix.niebieska_karta.typydanych.v2.OsobaDaneSzczegoloweType;

@XmlType(name = "sekcja10KartyA")
@Getter
@Setter
public class Sekcja10 {

    private OpcjaTakNieType czyUstalono;
    private List<OsobaDaneSzczegoloweType> swiadkowieStosowaniaPrzemocy = new ArrayList<>();

    public Sekcja10 withCzyUstalono(OpcjaTakNieType czyUstalono) {
        this.czyUstalono = czyUstalono;
        return this;
    }

    public Sekcja10 withSwiadkowieStosowaniaPrzemocy(List<OsobaDaneSzczegoloweType> swiadkowieStosowaniaPrzemocy) {
        this.swiadkowieStosowaniaPrzemocy.addAll(swiadkowieStosowaniaPrzemocy);
        return this;
    }
}
