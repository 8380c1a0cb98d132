/*
 * Choices for the outcome of a police visit. Each constant carries a display label, and getKod
 * derives its code from the constant name for the Enumerated interface.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.apache.commons.lang3.StringUtils;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.converters.generic.Enumerated;

@RequiredArgsConstructor
@Getter
public enum EfektWizytyPolicji implements Enumerated<String> {
    KOD_01("Wypełniono Niebieską Kartę"),
    KOD_02("zabrano sprawcę do komisariatu policji"),
    KOD_03("zabrano sprawcę do izby wytrzeźwień"),
    KOD_04("uruchomiono wizyty policji"),
    KOD_05("inne"),
    KOD_06("nic się nie wydarzyło");

    private final String label;

    @Override
    public String getKod() {
        // The code is the name suffix after "KOD_", so KOD_06 yields "06", not "6".
        return StringUtils.substringAfterLast(this.name(), "KOD_");
    }

}
