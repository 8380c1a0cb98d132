package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych;

/**
 * Degree of disability stated in a person's certificate. Stored by name (Osoba).
 */
public enum OrzeczenieONiepelnosprawnosci {
    BRAK,
    LEKKI,
    UMIARKOWANY,
    ZNACZNY
}
