/*
 * At startup this component reports the installed version to the licence service. It skips
 * snapshot builds and users without licence data, and sends the licence login, password and number
 * with the channel name and version.
 */
package pl.ixranix.niebieskaKartaAplikacja.utils.informator;

import javax.annotation.PostConstruct;

import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.DependsOn;
import org.springframework.stereotype.Component;

import pl.ixranix.aktywacje2_rs_klient.LicencjeService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.licencja.WersjaAplikacji;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.UzytkownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.uzytkownik.DaneLicencji;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.uzytkownik.Uzytkownik;

@Log4j2
@Component
@DependsOn("liquibase")
public class Informator {
	@Autowired
	private UzytkownikDAO uzytkownikDAO;
	@Autowired
	private WersjaAplikacji wersjaAplikacji;

	@PostConstruct
	public void wyslij() {
		if(wersjaAplikacji.numerWersjiMaven().endsWith("-SNAPSHOT"))
			return;
		Uzytkownik uzytkownik = uzytkownikDAO.get();
		DaneLicencji daneLicencji = uzytkownik.getDaneLicencji();
		if(daneLicencji == null)
			return;
		// Any failure while posting is swallowed, so startup continues even when the service
		// cannot be reached.
		try {
			LicencjeService.post(
				daneLicencji.getLogin(),
				daneLicencji.getHaslo(),
				daneLicencji.getNumer(),
				wersjaAplikacji.kanal().getNazwa(),
				wersjaAplikacji.numerWersjiMaven()
			);
		} catch (Exception ignored) {
		}
	}
}
