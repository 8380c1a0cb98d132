// Stand-in for the maker's library aktywacje2_rs_klient: the client of the licence server. The
// server cannot be reached from here, so every call is refused with an exception whose message
// is shown to the user.
package pl.ixranix.aktywacje2_rs_klient;

import java.io.IOException;

import pl.ixranix.aktywacje2_core.SignedProperties;

public final class LicencjeService {

    private LicencjeService() {
    }

    /** Would fetch the signed licence file; always refused. */
    public static SignedProperties get(String login, String haslo, String numer) throws IOException {
        throw odmowa();
    }

    /** Would report the installed version; always refused. */
    public static void post(String login, String haslo, String numer, String kanal, String wersja) throws IOException {
        throw odmowa();
    }

    private static IOException odmowa() {
        return new IOException("Serwer licencji jest niedostępny - licencja nie została pobrana");
    }
}
