// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): card D (2023-09-06) section 5, witnesses.
package pl.ixranix.niebieska_karta.v20230906.d;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieska_karta.typydanych.v2.OpcjaTakNieNieUstalonoType;
import pl.ixranix.niebieska_karta.typydanych.v2.OsobaDaneSzczegoloweType;

@XmlType(name = "sekcja5KartyD")
@Getter
@Setter
public class Sekcja5 {

    private OpcjaTakNieNieUstalonoType czySwiadkowie;
    private List<OsobaDaneSzczegoloweType> swiadkowieStosowaniaPrzemocy = new ArrayList<>();

    public Sekcja5 withCzySwiadkowie(OpcjaTakNieNieUstalonoType czySwiadkowie) {
        this.czySwiadkowie = czySwiadkowie;
        return this;
    }

    public Sekcja5 withSwiadkowieStosowaniaPrzemocy(List<OsobaDaneSzczegoloweType> swiadkowieStosowaniaPrzemocy) {
        this.swiadkowieStosowaniaPrzemocy.addAll(swiadkowieStosowaniaPrzemocy);
        return this;
    }
}
