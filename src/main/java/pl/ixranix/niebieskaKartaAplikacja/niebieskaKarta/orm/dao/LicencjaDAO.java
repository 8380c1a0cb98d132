package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.io.IOException;
import java.security.GeneralSecurityException;

import pl.ixranix.aktywacje2_core.SignedProperties;

/**
 * The signed licence file. Reading checks its signature (SignedProperties.load); a missing file
 * throws FileNotFoundException.
 */
public interface LicencjaDAO {
	SignedProperties wczytajZPliku() throws IOException, GeneralSecurityException;
	void zapiszDoPliku(SignedProperties properties) throws IOException;
}
