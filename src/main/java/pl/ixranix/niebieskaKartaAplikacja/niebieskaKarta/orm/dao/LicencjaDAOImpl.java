/*
 * Reads and writes the licence file as SignedProperties. Reading opens the file and passes the
 * stream to SignedProperties.load. Writing creates the folder when needed and stores the
 * properties, replacing the earlier content. The path is built from katalog.plikow on each call.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Repository;

import pl.ixranix.aktywacje2_core.SignedProperties;

/**
 * The licence file is licencja.xml in the program's folder katalog.plikow.
 */
@Repository
public class LicencjaDAOImpl implements LicencjaDAO {

	private static final String PLIK_LICENCJI = "licencja.xml";

	@Value("${katalog.plikow}")
	private String katalogPlikow;

	@Override
	public SignedProperties wczytajZPliku() throws IOException, GeneralSecurityException {
		// FileInputStream reports a missing file as FileNotFoundException (Files.newInputStream would not)
		try (InputStream in = new FileInputStream(plik().toFile())) {
			return SignedProperties.load(in);
		}
	}

	@Override
	public void zapiszDoPliku(SignedProperties properties) throws IOException {
		// createDirectories does nothing when the folder exists; without it, a first save into a
		// new folder would fail because the parent folder is missing.
		Files.createDirectories(plik().getParent());
		try (OutputStream out = Files.newOutputStream(plik())) {
			properties.store(out);
		}
	}

	/**
	 * A relative katalog.plikow is resolved against the working directory of the process.
	 */
	private Path plik() {
		return Paths.get(katalogPlikow, PLIK_LICENCJI).toAbsolutePath();
	}
}
