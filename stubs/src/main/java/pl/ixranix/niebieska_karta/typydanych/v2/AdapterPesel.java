// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): PESEL written as its digits in the card XML.
package pl.ixranix.niebieska_karta.typydanych.v2;

import javax.xml.bind.annotation.adapters.XmlAdapter;

import pl.ixranix.common.model.PESEL;

public class AdapterPesel extends XmlAdapter<String, PESEL> {

    @Override
    public PESEL unmarshal(String tekst) {
        return PESEL.valueOf(tekst.trim());
    }

    @Override
    public String marshal(PESEL pesel) {
        return pesel == null ? null : pesel.value();
    }
}
