// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): card D (2023-09-06) section 7, supervision.
package pl.ixranix.niebieska_karta.v20230906.d;

import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieska_karta.typydanych.v2.OpcjaTakNieNieUstalonoType;

@XmlType(name = "sekcja7KartyD")
@Getter
@Setter
public class Sekcja7 {

    private OpcjaTakNieNieUstalonoType czyDozor;
}
