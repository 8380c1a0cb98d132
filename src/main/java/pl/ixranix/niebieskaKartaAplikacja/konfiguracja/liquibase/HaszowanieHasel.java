/*
 * Liquibase custom change that replaces each non-null password in the
 * UPRAWNIENIA_UWI_TELNIENIE_HASLO column of PRACOWNIK with its BCrypt hash. It walks the rows once
 * through an updatable result set, inside one transaction that is committed when auto-commit is
 * switched back on. Any failure is wrapped in a CustomChangeException.
 */
package pl.ixranix.niebieskaKartaAplikacja.konfiguracja.liquibase;

import java.sql.ResultSet;
import java.sql.Statement;

import liquibase.change.custom.CustomTaskChange;
import liquibase.database.Database;
import liquibase.database.jvm.JdbcConnection;
import liquibase.exception.CustomChangeException;
import liquibase.exception.ValidationErrors;
import liquibase.resource.ResourceAccessor;

import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;

public class HaszowanieHasel implements CustomTaskChange {

    /**
     * BCrypt uses a random salt on each encode, so two equal passwords get different hashes.
     */
    private final PasswordEncoder passwordEncoder = new BCryptPasswordEncoder();

    @Override
    public void execute(Database database) throws CustomChangeException {
        JdbcConnection connection = (JdbcConnection) database.getConnection();
        try {
            // Auto-commit is off so that all row updates form one transaction.
            connection.setAutoCommit(false);
            // CONCUR_UPDATABLE is needed so that updateString and updateRow can write back through
            // the cursor.
            try (
                    final Statement statement = connection.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);
                    final ResultSet rs = statement.executeQuery("SELECT ID as ID, UPRAWNIENIA_UWI_TELNIENIE_HASLO as HASLO FROM PRACOWNIK")
            ) {
                while (rs.next()) {
                    String haslo = rs.getString("HASLO");
                    // Rows with no password are left unchanged.
                    if (haslo != null) {
                        String hashedPassword = passwordEncoder.encode(haslo);
                        rs.updateString("HASLO", hashedPassword);
                        rs.updateRow();
                    }
                }
            }
            // Under JDBC, switching auto-commit back on commits the open transaction, and that is
            // what saves the updates.
            connection.setAutoCommit(true);
        } catch (Exception e) {
            throw new CustomChangeException(e);
        }
    }

    @Override
    public String getConfirmationMessage() {
        return "Zakończono haszowanie haseł";
    }

    @Override
    public void setUp() {

    }

    @Override
    public void setFileOpener(ResourceAccessor resourceAccessor) {

    }

    @Override
    public ValidationErrors validate(Database database) {
        // Returns an empty error list, so validation always passes.
        return new ValidationErrors();
    }

}
