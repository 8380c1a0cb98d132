package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych;

/**
 * Why a procedure ended. Stored by name (ProtokolKoncowy.powod) and passed by name to the report
 * SQL.
 */
public enum PowodZakonczenia {
    USTANIE_PRZEMOCY,
    BRAK_ZASADNOSCI,
    DO_INNEGO_ZI_BEZ_WSZCZECIA,
    DO_INNEGO_ZI_PO_WSZCZECIU
}
