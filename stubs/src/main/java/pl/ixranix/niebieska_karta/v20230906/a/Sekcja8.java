// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): card A (2023-09-06) section 8, firearm.
package pl.ixranix.niebieska_karta.v20230906.a;

import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieska_karta.typydanych.v2.OpcjaTakNieNieUstalonoType;

@XmlType(name = "sekcja8KartyA")
@Getter
@Setter
public class Sekcja8 {

    private OpcjaTakNieNieUstalonoType czyJestBronPalna;

    public Sekcja8 withCzyJestBronPalna(OpcjaTakNieNieUstalonoType czyJestBronPalna) {
        this.czyJestBronPalna = czyJestBronPalna;
        return this;
    }
}
