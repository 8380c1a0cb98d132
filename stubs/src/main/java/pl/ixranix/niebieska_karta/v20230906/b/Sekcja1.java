// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): card B (2023-09-06) section 1, support facilities.
package pl.ixranix.niebieska_karta.v20230906.b;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieska_karta.typydanych.v2.InstytucjaType;

@XmlType(name = "sekcja1KartyB")
@Getter
@Setter
public class Sekcja1 {

    private List<InstytucjaType> placowkiPomocowe = new ArrayList<>();

    public Sekcja1 withPlacowkiPomocowe(List<InstytucjaType> placowkiPomocowe) {
        this.placowkiPomocowe.addAll(placowkiPomocowe);
        return this;
    }
}
