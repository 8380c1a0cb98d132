/*
 * Liquibase custom change that assigns people to families in two passes, using the SQL named in
 * its configuration. It first loads household composition rows. People already tied to a family id
 * get that id written back in one batch. For the rest, it builds an undirected graph of who is
 * listed with whom, turns each group returned by komponenty into a new family row, and records
 * each member with the new id. The repository holds the connection and the SQL, and the service
 * does the grouping and naming.
 */
package pl.ixranix.niebieskaKartaAplikacja.konfiguracja.liquibase.uzupelnienieRodzin;

import com.google.common.graph.GraphBuilder;
import com.google.common.graph.MutableGraph;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import liquibase.change.custom.CustomTaskChange;
import liquibase.database.Database;
import liquibase.database.jvm.JdbcConnection;
import liquibase.exception.CustomChangeException;
import liquibase.exception.LiquibaseException;
import liquibase.exception.SetupException;
import liquibase.exception.ValidationErrors;
import liquibase.resource.ClassLoaderResourceAccessor;
import liquibase.resource.ResourceAccessor;

import lombok.Setter;

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.liquibase.uzupelnienieRodzin.model.OsobaRodzinaDTO;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.liquibase.uzupelnienieRodzin.model.SkladOsobowyDTO;

@Setter
public class UzupelnienieRodzin implements CustomTaskChange {

    /*****************************************/
    /********* Zmienne konfiguracyjne ********/
    /*****************************************/
    private String sqlDirectoryPath;
    /**
     * These values arrive through the Lombok setters and are passed unchanged to the repository
     * builder.
     */
    private String selectSkladOsobowyDTO;
    private String insertRodzina;
    private String updateOsobaRodzina;
    private String insertOsobaRodzina;

    @Override
    public void execute(Database database) throws CustomChangeException {

        // Reads the SQL resources from the classpath; it is closed in the finally block.
        ResourceAccessor resourceAccessor = new ClassLoaderResourceAccessor();
        JdbcConnection connection = (JdbcConnection) database.getConnection();
        UzupelnienieRodzinService uzupelnienieRodzinService = new UzupelnienieRodzinService();

        final UzupelnienieRodzinRepository uzupelnienieRodzinRepository = UzupelnienieRodzinRepository.builder()
            .connection(connection)
            .resourceAccessor(resourceAccessor)
            .sqlDirectoryPath(sqlDirectoryPath)
            .selectSkladOsobowyDTO(selectSkladOsobowyDTO)
            .insertRodzina(insertRodzina)
            .insertOsobaRodzina(insertOsobaRodzina)
            .updateOsobaRodzina(updateOsobaRodzina)
            .build();

        try {

            /*****************************************/
            /********** Aktualizacja rodzin **********/
            /*****************************************/
            List<SkladOsobowyDTO> skladyOsoboweDTO = uzupelnienieRodzinRepository.pobierz();
            // Groups persons by the family id already found in their composition rows, keyed by
            // that id.
            Map<Long, Set<OsobaRodzinaDTO>> powiazaniaOsoboweZapisaneWKkladachRodzin = uzupelnienieRodzinService.powiazaniaOsoboweZapisaneWKkladachRodzin(skladyOsoboweDTO);

            List<OsobaRodzinaDTO> updateOsobyRodziny = new ArrayList<>();
            // Flattens the map into one list and stamps each person with the id of the family it
            // was grouped under.
            for (Map.Entry<Long, Set<OsobaRodzinaDTO>> entry : powiazaniaOsoboweZapisaneWKkladachRodzin.entrySet()) {
                Long idRodziny = entry.getKey();
                Set<OsobaRodzinaDTO> rodzinaOsoby = entry.getValue();
                for (OsobaRodzinaDTO osobaRodzina : rodzinaOsoby) {
                    osobaRodzina.setIdRodziny(idRodziny);
                    updateOsobyRodziny.add(osobaRodzina);
                }
            }

            // The update pass runs before any new family is created.
            uzupelnienieRodzinRepository.updateOsobyRodziny(updateOsobyRodziny);

            /*****************************************/
            /********** Tworzenie nowych rodzin ******/
            /*****************************************/
            Map<OsobaRodzinaDTO,
                List<OsobaRodzinaDTO>> powiazaniaOsoboweNiezapisaneWKkladachRodzin = uzupelnienieRodzinService.powiazaniaOsoboweNiezapisaneWKkladachRodzin(skladyOsoboweDTO);
            // Nodes are persons matched by OsobaRodzinaDTO equality. The graph is undirected
            // because a tie between two persons counts both ways.
            MutableGraph<OsobaRodzinaDTO> kreatorPowiazan = GraphBuilder.undirected().build();
            for (Map.Entry<OsobaRodzinaDTO, List<OsobaRodzinaDTO>> entry : powiazaniaOsoboweNiezapisaneWKkladachRodzin.entrySet()) {
                OsobaRodzinaDTO wlascicielRelacji = entry.getKey();
                List<OsobaRodzinaDTO> uczestnicyRelacji = entry.getValue();
                // Adding the owner as a node keeps a person with no valid partners in the graph,
                // so they still form a one-person group.
                kreatorPowiazan.addNode(wlascicielRelacji);
                for (OsobaRodzinaDTO uczestnikRelacji : uczestnicyRelacji) {
                    // Graphs from GraphBuilder.undirected() reject self-loops by default, so
                    // putEdge with the same person on both ends would throw
                    // IllegalArgumentException.
                    boolean niepoprawnaRelacja = uczestnikRelacji.equals(wlascicielRelacji);
                    if (niepoprawnaRelacja) {
                        continue;
                    }
                    // Repeated edges are ignored. For example, entries A→[B], C→[B, C] and D→[D]
                    // give edges A–B and B–C, plus a lone node D.
                    kreatorPowiazan.putEdge(wlascicielRelacji, uczestnikRelacji);
                }
            }

            List<OsobaRodzinaDTO> insertOsobyRodziny = new ArrayList<>();
            // Each set returned by komponenty becomes one new family.
            Collection<Set<OsobaRodzinaDTO>> komponenty = UzupelnienieRodzinService.komponenty(kreatorPowiazan);
            for (Set<OsobaRodzinaDTO> rodzinaOsoby : komponenty) {
                String nazwaRodziny = uzupelnienieRodzinService.nazwaRodziny(rodzinaOsoby);
                // Inserts the family row and returns its generated id, which every member of the
                // set then receives.
                Long idRodziny = uzupelnienieRodzinRepository.insertRodzina(nazwaRodziny);
                for (OsobaRodzinaDTO osobaRodzina : rodzinaOsoby) {
                    osobaRodzina.setIdRodziny(idRodziny);
                    insertOsobyRodziny.add(osobaRodzina);
                }
            }

            // Members are written in one call, after all the families exist.
            uzupelnienieRodzinRepository.insertOsobyRodziny(insertOsobyRodziny);

        } catch (LiquibaseException e) {
            // Checked errors are rethrown unchecked. The two SQL-file cases keep only the message
            // text, not the cause.
            throw new RuntimeException("błąd wczytania zawartości pliku SQL: " + e.getMessage());
        } catch (IOException e) {
            throw new RuntimeException("brak lub błędny plik SQL: " + e.getMessage());
        } catch (SQLException e) {
            throw new RuntimeException(e);
        } finally {
            // Close failures are swallowed so that they cannot replace an exception already thrown
            // from the try block.
            try { resourceAccessor.close(); } catch (Exception ignored) {}
        }

    }

    @Override
    public String getConfirmationMessage() {
        // No confirmation text is reported.
        return "";
    }

    @Override
    public void setUp() throws SetupException {

    }

    @Override
    public void setFileOpener(ResourceAccessor resourceAccessor) {

    }

    @Override
    public ValidationErrors validate(Database database) {
        return null;
    }

}
