package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych;

/**
 * Kind of a person's disability. Stored by name (Osoba).
 */
public enum RodzajNiepelnosprawnosci {
    FIZYCZNA,
    INTELEKTUALNA,
    PSYCHICZNA,
    SENSORYCZNA,
    SPRZEZONA
}
