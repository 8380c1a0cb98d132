package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.edytory;

import com.google.common.base.Strings;

import java.beans.PropertyEditorSupport;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.NIP;

/**
 * Converts between form text and NIP. Null or empty text maps to a null value, and a null value
 * is shown as "". A wrong number throws IllegalArgumentException, which the binder reports as a
 * field error.
 */
public final class NIPEdytor extends PropertyEditorSupport {

    @Override
    public void setAsText(String text) {
        setValue(Strings.isNullOrEmpty(text) ? null : NIP.valueOf(text));
    }

    @Override
    public String getAsText() {
        return getValue() == null ? "" : ((NIP) getValue()).value();
    }
}
