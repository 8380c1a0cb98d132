/*
 * Message kinds whose lowercase names, e.g. "error", serve as model and flash attribute keys.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery;

public enum Message {
    SUCCESS, WARNING, NOTE, ERROR;

    public String type() {
        return name().toLowerCase();
    }
}
