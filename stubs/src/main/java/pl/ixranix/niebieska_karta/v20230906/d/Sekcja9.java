// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): card D (2023-09-06) section 9, substance abuse.
package pl.ixranix.niebieska_karta.v20230906.d;

import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieska_karta.typydanych.v2.OpcjaTakNieNieUstalonoType;

@XmlType(name = "sekcja9KartyD")
@Getter
@Setter
public class Sekcja9 {

    private OpcjaTakNieNieUstalonoType czyNaduzycieSubstancji;
}
