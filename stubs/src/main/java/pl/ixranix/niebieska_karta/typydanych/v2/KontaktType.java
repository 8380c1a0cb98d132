// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): phone numbers and e-mail addresses.
package pl.ixranix.niebieska_karta.typydanych.v2;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class KontaktType {

    private List<String> telefony = new ArrayList<>();
    private List<String> emaile = new ArrayList<>();

    public KontaktType withTelefony(List<String> telefony) {
        this.telefony.addAll(telefony);
        return this;
    }

    public KontaktType withEmaile(List<String> emaile) {
        this.emaile.addAll(emaile);
        return this;
    }
}
