// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): card A (2023-09-06) section 6, earlier Niebieska Karta.
package pl.ixranix.niebieska_karta.v20230906.a;

import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieska_karta.typydanych.v2.OpcjaTakNieNieUstalonoType;

@XmlType(name = "sekcja6KartyA")
@Getter
@Setter
public class Sekcja6 {

    private OpcjaTakNieNieUstalonoType czyBylaNk;
    private String gdzieBylaNk;
    private String kiedyBylaNk;

    public Sekcja6 withCzyBylaNk(OpcjaTakNieNieUstalonoType czyBylaNk) {
        this.czyBylaNk = czyBylaNk;
        return this;
    }

    public Sekcja6 withGdzieBylaNk(String gdzieBylaNk) {
        this.gdzieBylaNk = gdzieBylaNk;
        return this;
    }

    public Sekcja6 withKiedyBylaNk(String kiedyBylaNk) {
        this.kiedyBylaNk = kiedyBylaNk;
        return this;
    }
}
