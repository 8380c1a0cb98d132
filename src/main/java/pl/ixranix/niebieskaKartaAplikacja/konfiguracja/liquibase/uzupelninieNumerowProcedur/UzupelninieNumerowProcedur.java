/*
 * Liquibase custom change that fills the NUMER column of each PROCEDURA row with a generated case
 * description. execute walks all procedures through one forward-only, updatable cursor and asks
 * UzupelninieNumerowProcedurService for the text of each row, using the same connection. It writes
 * each result back through the cursor, and any failure is wrapped in CustomChangeException.
 */
package pl.ixranix.niebieskaKartaAplikacja.konfiguracja.liquibase.uzupelninieNumerowProcedur;

import java.sql.ResultSet;
import java.sql.Statement;
import java.time.LocalDate;

import liquibase.change.custom.CustomTaskChange;
import liquibase.database.Database;
import liquibase.database.jvm.JdbcConnection;
import liquibase.exception.CustomChangeException;
import liquibase.exception.ValidationErrors;
import liquibase.resource.ResourceAccessor;

import org.apache.commons.lang3.StringUtils;

public class UzupelninieNumerowProcedur implements CustomTaskChange {
    @Override
    public void setUp() {

    }

    @Override
    public void setFileOpener(ResourceAccessor resourceAccessor) {

    }

    @Override
    public ValidationErrors validate(Database database) {
        return null;
    }

    @Override
    public void execute(Database database) throws CustomChangeException {

        JdbcConnection connection = (JdbcConnection) database.getConnection();
        try {

            // Autocommit is off while rows are updated, so the writes form one transaction.
            // Turning it back on below commits them, because JDBC commits a pending transaction
            // when autocommit is re-enabled.
            connection.setAutoCommit(false);

            // CONCUR_UPDATABLE lets updateString and updateRow write NUMER through the open
            // cursor, so no separate UPDATE statement is needed.
            try (Statement statement = connection.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE)) {
                try (ResultSet procedury = statement.executeQuery("select ID, NUMER, DATA_ROZPOCZECIA from PROCEDURA")) {
                    while (procedury.next()) {

                        Long proceduraId = procedury.getLong("ID");
                        LocalDate proceduraData = procedury.getDate("DATA_ROZPOCZECIA").toLocalDate();

                        String numer = UzupelninieNumerowProcedurService.generujNumerProcedury(connection, proceduraId, proceduraData);
                        // Only a non-empty result overwrites NUMER; otherwise the row keeps its
                        // current value.
                        if (!StringUtils.isEmpty(numer)) {
                            procedury.updateString("NUMER", numer);
                            procedury.updateRow();
                        }
                    }
                }
            }

            connection.setAutoCommit(true);
        } catch (Exception e) {
            throw new CustomChangeException(e);
        }
    }

    @Override
    public String getConfirmationMessage() {
        return "Zakończono uzupełnianie numerów procedur";
    }

}
