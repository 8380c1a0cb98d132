/*
 * JavaBeans property editor that turns text into a PESEL value and back, mapping null or empty
 * text to a null value and a null value to an empty string.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.edytory.reaktor;

import com.google.common.base.Strings;

import java.beans.PropertyEditorSupport;

import pl.ixranix.common.model.PESEL;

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
