/*
 * Reads person-relation rows and writes family records through a Liquibase JdbcConnection, loading
 * the text of each SQL statement from a file whose name is held in a field and found under
 * sqlDirectoryPath through the ResourceAccessor. pobierz runs the select and maps every row to a
 * SkladOsobowyDTO. insertRodzina adds one family and returns its generated key. The two batch
 * methods insert or update person-family links inside one transaction. All methods share the
 * single connection, and the directory and file names must be set, for example through the
 * builder, before any call, because kodZPlikuSQL reads them on every call.
 */
package pl.ixranix.niebieskaKartaAplikacja.konfiguracja.liquibase.uzupelnienieRodzin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import liquibase.database.jvm.JdbcConnection;
import liquibase.exception.LiquibaseException;
import liquibase.resource.Resource;
import liquibase.resource.ResourceAccessor;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NoArgsConstructor;

import org.apache.commons.lang3.StringUtils;

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.liquibase.uzupelnienieRodzin.model.OsobaRodzinaDTO;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.liquibase.uzupelnienieRodzin.model.SkladOsobowyDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypRelacji;

@Builder
@NoArgsConstructor
@AllArgsConstructor
public class UzupelnienieRodzinRepository {

    /**
     * Shared by every method; the batch methods switch auto-commit off and restore it, so callers
     * always get it back in auto-commit mode.
     */
    private JdbcConnection connection;
    private ResourceAccessor resourceAccessor;
    /**
     * Searched non-recursively, so the SQL files must sit directly in this directory.
     */
    private String sqlDirectoryPath;
    /**
     * These hold file names, not SQL text; each is matched against the end of a resource URI by
     * zasobSQL.
     */
    private String selectSkladOsobowyDTO;
    private String insertRodzina;
    private String insertOsobaRodzina;
    private String updateOsobaRodzina;

    /**
     * The file is re-read on every call; a missing file raises LiquibaseException, while a
     * database error is wrapped in RuntimeException.
     */
    List<SkladOsobowyDTO> pobierz() throws LiquibaseException, IOException {
        String sql = kodZPlikuSQL(selectSkladOsobowyDTO);

        List<SkladOsobowyDTO> skladOsobowyDTOS = new ArrayList<>();
        try (var statement = connection.createStatement();
             var result = statement.executeQuery(sql)) {
            while (result.next()) {
                skladOsobowyDTOS.add(skladOsobowyDTO(result));
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return skladOsobowyDTOS;
    }

    /**
     * Columns are read by name, WR_ for the relation owner and UR_ for the participant; by JDBC
     * rules a NULL id reads as 0 and a NULL flag as false.
     */
    SkladOsobowyDTO skladOsobowyDTO(ResultSet rs) throws SQLException {
        SkladOsobowyDTO skladOsobowyDTO = new SkladOsobowyDTO();

        skladOsobowyDTO.setWlascicielRelacjiId(rs.getLong("WR_ID"));
        skladOsobowyDTO.setWlascicielRelacjiImie(rs.getString("WR_IMIE"));
        skladOsobowyDTO.setWlascicielRelacjiNazwisko(rs.getString("WR_NAZWISKO"));
        // The family membership column is a comma-separated id list, turned into a set by getSet.
        skladOsobowyDTO.setWlascicielRelacjiJestWRodzinach(getSet(rs.getString("WR_JEST_W_RODZINACH")));
        skladOsobowyDTO.setWlascicielRelacjiOfiara(rs.getBoolean("WR_OFIARA"));
        skladOsobowyDTO.setWlascicielRelacjiSprawca(rs.getBoolean("WR_SPRAWCA"));

        skladOsobowyDTO.setUczestnikRelacjiId(rs.getLong("UR_ID"));
        skladOsobowyDTO.setUczestnikRelacjiImie(rs.getString("UR_IMIE"));
        skladOsobowyDTO.setUczestnikRelacjiNazwisko(rs.getString("UR_NAZWISKO"));
        skladOsobowyDTO.setUczestnikRelacjiJestWRodzinach(getSet(rs.getString("UR_JEST_W_RODZINACH")));
        skladOsobowyDTO.setUczestnikRelacjiRodzina(rs.getBoolean("UR_RODZINA"));
        skladOsobowyDTO.setUczestnikRelacjiOfiara(rs.getBoolean("UR_OFIARA"));
        skladOsobowyDTO.setUczestnikRelacjiSprawca(rs.getBoolean("UR_SPRAWCA"));
        skladOsobowyDTO.setUczestnikRelacjiSwiadek(rs.getBoolean("UR_SWIADEK"));
        // An unknown relation name makes TypRelacji.valueOf throw IllegalArgumentException, which
        // aborts the whole read.
        skladOsobowyDTO.setUczestnikRelacjiRelacja(typRelacji(rs.getString("UR_RELACJA")));
        skladOsobowyDTO.setUczestnikRelacjiZajecie(rs.getString("UR_ZAJECIE"));

        return skladOsobowyDTO;
    }

    /**
     * The SQL file must take exactly one parameter, the family name, and the new id is read from
     * the first generated-key column.
     */
    Long insertRodzina(String nazwaRodziny) throws LiquibaseException, IOException {
        String sql = kodZPlikuSQL(insertRodzina);
        try (PreparedStatement ps = connection.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
            ps.setString(1, nazwaRodziny);
            ps.executeUpdate();

            try (ResultSet generatedKeys = ps.getGeneratedKeys()) {
                if (generatedKeys.next()) {
                    return generatedKeys.getLong(1);
                } else {
                    // Not an SQLException, so it passes the catch below unwrapped.
                    throw new IllegalStateException("Nie udało się uzyskać ID nowo wstawionego rekordu.");
                }
            }
        } catch (SQLException e) {
            throw new RuntimeException("Błąd podczas wstawiania nowej rodziny", e);
        }

    }

    /**
     * The parameter order (person id, family id, four flags, relation name, zajecie) must match
     * the placeholders in the insert file.
     */
    void insertOsobyRodziny(List<OsobaRodzinaDTO> osobyRodzinyDTO) throws SQLException, LiquibaseException, IOException {
        String sql = kodZPlikuSQL(insertOsobaRodzina);
        try {
            // With auto-commit off, all batches commit or roll back together.
            connection.setAutoCommit(false);

            try (var preparedStatement = connection.prepareStatement(sql)) {
                final int batchSize = 500;
                int count = 0;
                for (var osobaRodzinaDTO : osobyRodzinyDTO) {
                    preparedStatement.setLong(1, osobaRodzinaDTO.getIdOsoby());
                    preparedStatement.setLong(2, osobaRodzinaDTO.getIdRodziny());
                    preparedStatement.setBoolean(3, osobaRodzinaDTO.isCzyRodzina());
                    preparedStatement.setBoolean(4, osobaRodzinaDTO.isCzyOfiara());
                    preparedStatement.setBoolean(5, osobaRodzinaDTO.isCzySprawca());
                    preparedStatement.setBoolean(6, osobaRodzinaDTO.isCzySwiadek());
                    preparedStatement.setString(7, typRelacji(osobaRodzinaDTO.getTypRelacji()));
                    preparedStatement.setString(8, osobaRodzinaDTO.getZajecie());

                    preparedStatement.addBatch();
                    count++;
                    // Flushes every 500 rows; with 1200 rows it sends 500 at the 500th and 1000th,
                    // and the final executeBatch sends the last 200.
                    if (count % batchSize == 0) {
                        preparedStatement.executeBatch();
                    }
                }

                // Sends the remainder; for an empty list this sends an empty batch and commits
                // nothing.
                preparedStatement.executeBatch();
            }

            connection.commit();
        } catch (SQLException e) {
            // Also undoes rows already flushed in earlier batches; only SQLException is caught,
            // and a failing rollback propagates as the declared SQLException.
            connection.rollback();
            throw new RuntimeException("Błąd dodawania osoba_rodzina: ", e);
        } finally {
            // Restores auto-commit on the shared connection whatever the outcome.
            connection.setAutoCommit(true);
        }
    }

    /**
     * The key pair is bound last (7 and 8), after the six updated values, so the update file must
     * list its placeholders in that order.
     */
    void updateOsobyRodziny(List<OsobaRodzinaDTO> osobyRodzinyDTO) throws SQLException, LiquibaseException, IOException {
        String sql = kodZPlikuSQL(updateOsobaRodzina);
        try {
            connection.setAutoCommit(false);

            try (var preparedStatement = connection.prepareStatement(sql)) {
                final int batchSize = 500;
                int count = 0;
                for (var osobaRodzinaDTO : osobyRodzinyDTO) {
                    preparedStatement.setBoolean(1, osobaRodzinaDTO.isCzyRodzina());
                    preparedStatement.setBoolean(2, osobaRodzinaDTO.isCzyOfiara());
                    preparedStatement.setBoolean(3, osobaRodzinaDTO.isCzySprawca());
                    preparedStatement.setBoolean(4, osobaRodzinaDTO.isCzySwiadek());
                    preparedStatement.setString(5, typRelacji(osobaRodzinaDTO.getTypRelacji()));
                    preparedStatement.setString(6, osobaRodzinaDTO.getZajecie());
                    preparedStatement.setLong(7, osobaRodzinaDTO.getIdOsoby());
                    preparedStatement.setLong(8, osobaRodzinaDTO.getIdRodziny());

                    preparedStatement.addBatch();
                    count++;
                    if (count % batchSize == 0) {
                        preparedStatement.executeBatch();
                    }
                }
                preparedStatement.executeBatch();
            }

            connection.commit();
        } catch (SQLException e) {
            connection.rollback();
            throw new RuntimeException("Błąd uzupełnienia osoba_rodzina: ", e);
        } finally {
            connection.setAutoCommit(true);
        }
    }


    /**
     * A null or blank value gives an empty mutable set; "3,5,3" gives {3,5}, and spaces around a
     * number make Long.valueOf throw NumberFormatException.
     */
    private Set<Long> getSet(String listAsString) {
        if (StringUtils.isBlank(listAsString)) {
            return new HashSet<>();
        }
        return Arrays.stream(listAsString.split(","))
                .map(Long::valueOf)
                .collect(Collectors.toSet());
    }

    /**
     * Converts in both directions with null kept as null.
     */
    private TypRelacji typRelacji(String typRelacji) {
        if (typRelacji == null) {
            return null;
        }
        return TypRelacji.valueOf(typRelacji);
    }

    private String typRelacji(TypRelacji typRelacji) {
        return typRelacji != null ? typRelacji.name() : null;
    }

    /**
     * Lines are joined with "\n", so the trailing newline is dropped; the reader uses the platform
     * default charset.
     */
    private String kodZPlikuSQL(String fileName) throws LiquibaseException, IOException {
        List<Resource> resources = resourceAccessor.search(sqlDirectoryPath, false);
        Resource resource = zasobSQL(resources, fileName)
                .orElseThrow(() -> new LiquibaseException("Nie ma pliku z kodem SQL: " + fileName));
        try (InputStream sqlFileInputStream = resource.openInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(sqlFileInputStream))) {
            return reader.lines().collect(Collectors.joining("\n"));
        }
    }

    /**
     * Matching on "/" plus the name keeps "a.sql" from matching "xa.sql"; if several resources
     * match, the first one found wins.
     */
    private Optional<Resource> zasobSQL(List<Resource> resources, String fileName) {
        return resources.stream()
                .filter(resource -> resource.getUri().toString().endsWith("/" + fileName))
                .findFirst();
    }
}
