package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych;

/**
 * What a print template is printed for. Stored by name (SzablonWydruku.kategoria) and read by name
 * from the KATEGORIA elements of xml/blokiFtl.xml and xml/grupyZmiennychFtl.xml.
 */
public enum KategoriaSzablonu {
    DZIALANIE,
    DZIALANIA_OSOBY,
    SPOTKANIE,
    SPOTKANIA,
    SPOTKANIA_OSOBY
}
