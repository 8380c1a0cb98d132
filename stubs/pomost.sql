/* Stand-in for the TT POMOC database (the social-assistance program's database that the
   pomost package reads): the table OSOBA as pomost.orm.model.Osoba maps it, read by
   ImportTTPomocController when one person is imported. Tests and tries insert their own rows.
   Run by scripts/firebird.sh when it creates the pomost databases. */
CREATE TABLE OSOBA (
    ID_OSOBY INTEGER NOT NULL PRIMARY KEY,
    IMIE VARCHAR(16),
    IMIE2 VARCHAR(16),
    NAZWISKO VARCHAR(30),
    IMIE_OJCA VARCHAR(30),
    IMIE_MATKI VARCHAR(30),
    PESEL VARCHAR(13),
    DATA_UR DATE,
    DATA_ZGONU DATE,
    NUMER_DOKUMENTU VARCHAR(50),
    MIEJSCOWOSC VARCHAR(80),
    KOD_POCZTOWY VARCHAR(6),
    ULICA VARCHAR(80),
    NR_DOMU VARCHAR(10),
    NR_LOKALU VARCHAR(10),
    TELEFON VARCHAR(30),
    PLEC INTEGER
);
COMMIT;
