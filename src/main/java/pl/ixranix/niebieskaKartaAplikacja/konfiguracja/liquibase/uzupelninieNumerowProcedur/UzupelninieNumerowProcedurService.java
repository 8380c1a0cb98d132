/*
 * Builds the readable number of a procedure from three parts: a case number taken from one of its
 * type-A cards, its start date, and the names of the people it concerns. Each private query
 * returns null when nothing is found. The public method prefixes each part that is present, joins
 * them after "Sprawa " and caps the result at 150 characters, all through the JDBC connection
 * passed in.
 */
package pl.ixranix.niebieskaKartaAplikacja.konfiguracja.liquibase.uzupelninieNumerowProcedur;

import com.google.common.base.Joiner;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import liquibase.database.jvm.JdbcConnection;

import org.springframework.stereotype.Service;

@Service
public class UzupelninieNumerowProcedurService {

    public static String generujNumerProcedury(JdbcConnection connection, Long proceduraId, LocalDate proceduraData)
            throws Exception {

        String dataRozpoczeciaOpis = proceduraData.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
        String numerOpis = UzupelninieNumerowProcedurService.pobierzNumerOpis(connection, proceduraId);
        String ofiaryPrzemocyOpis = UzupelninieNumerowProcedurService.pobierzOfiaryPrzemocyOpis(connection, proceduraId);

        if (numerOpis != null) {
            numerOpis = String.format("nr %s", numerOpis);
        }
        if (dataRozpoczeciaOpis != null) {
            dataRozpoczeciaOpis = String.format("z dnia %s", dataRozpoczeciaOpis);
        }
        if (ofiaryPrzemocyOpis != null) {
            ofiaryPrzemocyOpis = String.format("dotyczy osób: %s", ofiaryPrzemocyOpis);
        }

        // skipNulls drops missing parts, so case number 12/2015, start 2015-03-05 and no people
        // give "Sprawa nr 12/2015, z dnia 05.03.2015".
        String numer = "Sprawa " + Joiner.on(", ").skipNulls().join(
                numerOpis,
                dataRozpoczeciaOpis,
                ofiaryPrzemocyOpis);

        // Longer texts keep their first 147 characters and gain "...", so the result is at most
        // 150 long; a 180-character text becomes 147 + 3.
        if (numer.length() > 150) {
            numer = numer.substring(0, 147) + "...";
        }

        return numer;
    }

    private static String pobierzNumerOpis(JdbcConnection connection, Long proceduraId) throws Exception {
        // FIRST 1 returns at most one row. With no ORDER BY, the database decides whose trimmed
        // number is used when several type-A cards qualify.
        try (PreparedStatement ps = connection.prepareStatement("SELECT FIRST 1 trim(NR_SPRAWY) as NR_SPRAWY FROM KARTA WHERE PROCEDURA_ID = ? AND TYP = 'A' AND NR_SPRAWY IS NOT NULL")) {
            ps.setLong(1, proceduraId);
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    return rs.getString("NR_SPRAWY");
                }
            }
        }
        return null;
    }

    private static String pobierzOfiaryPrzemocyOpis(JdbcConnection connection, Long proceduraId) throws Exception {
        List<String> ofiary = new ArrayList<>();
        // UNION merges the listed victims with the person referenced by PROCEDURA.POKRZYWDZONA_ID
        // and drops duplicate name pairs, so someone found in both places is listed once. Both
        // placeholders take the same id.
        try (PreparedStatement ps = connection.prepareStatement("SELECT trim(po.OSOBA_IMIE) as IMIE, trim(po.OSOBA_NAZWISKO) as NAZWISKO FROM PROCEDURA_OFIARY po WHERE po.PROCEDURA_ID = ? UNION " +
                "SELECT trim(o.PERSONALIA_IMIE) as IMIE, trim(o.PERSONALIA_NAZWISKO) as NAZWISKO " +
                "FROM PROCEDURA p JOIN OSOBA o ON p.POKRZYWDZONA_ID = O.ID AND p.ID = ?")) {
            ps.setLong(1, proceduraId);
            ps.setLong(2, proceduraId);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    String imie = rs.getString("IMIE");
                    String nazwisko = rs.getString("NAZWISKO");
                    ofiary.add(imie + " " + nazwisko);
                }
            }
        }
        // Returning null rather than an empty string lets the caller's skipNulls omit the "dotyczy
        // osób" part.
        if (ofiary.isEmpty()) {
            return null;
        }
        return String.join(", ", ofiary);
    }
}
