/*
 * Builds display strings from contact and address data: it joins phone numbers or e-mail addresses
 * with ", " and turns today's snapshot of the pobytu and zamieszkania addresses into HTML text
 * with a "<br />" line break.
 */
package pl.ixranix.niebieskaKartaAplikacja.utils;

import com.google.common.base.Joiner;
import com.google.common.base.Strings;

import java.time.LocalDate;
import java.util.List;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.adres.Adresy;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Email;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Telefon;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.snapshot.adres.AdresySnapshot;

public class KonwerterToString {

    public static String telefonyAsString(List<Telefon> telefony) {
        String tel = "";
        if (telefony != null && telefony.size() > 0) {
            for (int i = 0; i < telefony.size(); i++) {
                // Strings.emptyToNull turns the empty start value into null so skipNulls drops it
                // and no leading ", " appears; ["1","2"] gives "1", then "1, 2". Null numbers are
                // skipped, and a null or empty list returns "".
                tel = Joiner.on(", ").skipNulls().join(Strings.emptyToNull(tel), telefony.get(i).getNumer());
            }
        }
        return tel;
    }
    
    public static String emaileAsString(List<Email> emaile) {
        // The start value is null, so a null or empty list returns null, unlike the phone method's
        // "".
        String eml = null;
        if (emaile != null && emaile.size() > 0) {
            for (int i = 0; i < emaile.size(); i++) {
                eml = Joiner.on(", ").skipNulls().join(Strings.emptyToNull(eml), emaile.get(i).getAdres());
            }
        }
        return eml;
    }
    
    public static String[] adresyAsString(Adresy adresy) {
        String[] adr = new String[]{
            null, null
        };
        if (adresy != null) {
            // Addresses are taken as they stand on today's date; slot 0 holds pobytu and slot 1
            // zamieszkania, and either stays null when that address is absent.
            AdresySnapshot a = AdresySnapshot.of(adresy).at(LocalDate.now());
            if (a.getPobytu() != null) {
                adr[0] = a.getPobytu().getDaneAdresowe()[0]
                        + "<br />"
                        + a.getPobytu().getDaneAdresowe()[1];
            }
            if (a.getZamieszkania() != null) {
                adr[1] = a.getZamieszkania().getDaneAdresowe()[0]
                        + "<br />"
                        + a.getZamieszkania().getDaneAdresowe()[1];
            }
        }
        return adr;
    }
}
