// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): dates written as yyyy-MM-dd in the card XML.
package pl.ixranix.niebieska_karta.typydanych.v2;

import java.time.LocalDate;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class AdapterDaty extends XmlAdapter<String, LocalDate> {

    @Override
    public LocalDate unmarshal(String tekst) {
        return LocalDate.parse(tekst.trim());
    }

    @Override
    public String marshal(LocalDate data) {
        return data == null ? null : data.toString();
    }
}
