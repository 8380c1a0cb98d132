/*
 * Holds a postal address embedded in owning entities, with field lengths checked by Bean
 * Validation. Its text form joins the first two elements of the array that AdresUtil builds from
 * street, house and flat numbers, postcode and locality.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.adres;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import lombok.Data;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.validator.constraints.Length;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Wojewodztwo;
import pl.ixranix.niebieskaKartaAplikacja.utils.AdresUtil;

@Embeddable
@Data
public class Adres implements Serializable {

    private static final long serialVersionUID = 1L;

    @Length(max = 50)
    private String kraj;
    @Length(max = 6)
    private String kodPocztowy;
    @Length(max = 80)
    private String powiat;
    @Length(max = 80)
    private String miejscowosc;
    @Length(max = 80)
    private String ulica;
    @Length(max = 10)
    private String nrDomu;
    @Length(max = 10)
    private String nrLokalu;
    /**
     * Stored by constant name, so reordering the enum leaves saved values intact.
     */
    @Enumerated(EnumType.STRING)
    private Wojewodztwo wojewodztwo;

    public Adres() {
    }

    @Override
    public String toString() {
        // Returns an empty string unless both parts are non-null and non-empty; each
        // getDaneAdresowe call rebuilds the array.
        if (!StringUtils.isNotEmpty(getDaneAdresowe()[0]) || !StringUtils.isNotEmpty(getDaneAdresowe()[1])) {
            return "";
        } else {
            return getDaneAdresowe()[0] + " " + getDaneAdresowe()[1];
        }
    }

    public String[] getDaneAdresowe() {
        return AdresUtil.adres(getUlica(), getNrDomu(), getNrLokalu(), getKodPocztowy(), getMiejscowosc());
    }
}
