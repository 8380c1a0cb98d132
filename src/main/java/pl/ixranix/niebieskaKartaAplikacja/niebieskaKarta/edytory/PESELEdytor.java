package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.edytory;

import com.google.common.base.Strings;

import java.beans.PropertyEditorSupport;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.PESEL;

/**
 * Converts between form text and PESEL. Null or empty text maps to a null value, and a null value
 * is shown as "". A wrong number throws IllegalArgumentException, which the binder reports as a
 * field error.
 */
public final class PESELEdytor extends PropertyEditorSupport {

    @Override
    public void setAsText(String text) {
        setValue(Strings.isNullOrEmpty(text) ? null : PESEL.valueOf(text));
    }

    @Override
    public String getAsText() {
        return getValue() == null ? "" : ((PESEL) getValue()).value();
    }
}
