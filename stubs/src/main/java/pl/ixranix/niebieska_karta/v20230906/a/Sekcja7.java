// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): card A (2023-09-06) section 7, current Niebieska Karta.
package pl.ixranix.niebieska_karta.v20230906.a;

import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieska_karta.typydanych.v2.OpcjaTakNieNieUstalonoType;

@XmlType(name = "sekcja7KartyA")
@Getter
@Setter
public class Sekcja7 {

    private OpcjaTakNieNieUstalonoType czyJestNk;

    public Sekcja7 withCzyJestNk(OpcjaTakNieNieUstalonoType czyJestNk) {
        this.czyJestNk = czyJestNk;
        return this;
    }
}
