// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): card C (2023-09-06) section 2, persons suffering violence.
package pl.ixranix.niebieska_karta.v20230906.c;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieska_karta.typydanych.v2.OsobaDaneSzczegoloweType;

@XmlType(name = "sekcja2KartyC")
@Getter
@Setter
public class Sekcja2 {

    private List<OsobaDaneSzczegoloweType> osobyDoznajacePrzemocy = new ArrayList<>();

    public Sekcja2 withOsobyDoznajacePrzemocy(List<OsobaDaneSzczegoloweType> osobyDoznajacePrzemocy) {
        this.osobyDoznajacePrzemocy.addAll(osobyDoznajacePrzemocy);
        return this;
    }
}
