package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych;

/**
 * Status of an action at a stage (DzialanieEtap). Stored by name.
 */
public enum StatusDzialania {
    ZAPLANOWANE,
    W_REALIZACJI,
    ZREALIZOWANE,
    NIEZREALIZOWANE
}
