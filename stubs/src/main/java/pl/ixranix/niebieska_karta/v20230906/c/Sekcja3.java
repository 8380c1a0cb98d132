// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): card C (2023-09-06) section 3, persons using violence.
package pl.ixranix.niebieska_karta.v20230906.c;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieska_karta.typydanych.v2.OsobaDaneSzczegoloweType;

@XmlType(name = "sekcja3KartyC")
@Getter
@Setter
public class Sekcja3 {

    private List<OsobaDaneSzczegoloweType> osobyStosujacePrzemoc = new ArrayList<>();

    public Sekcja3 withOsobyStosujacePrzemoc(List<OsobaDaneSzczegoloweType> osobyStosujacePrzemoc) {
        this.osobyStosujacePrzemoc.addAll(osobyStosujacePrzemoc);
        return this;
    }
}
