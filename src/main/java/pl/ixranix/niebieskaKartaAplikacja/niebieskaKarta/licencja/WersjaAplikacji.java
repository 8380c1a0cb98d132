/*
 * Spring bean that, once injected, parses the manifest's version string and channel name and
 * exposes them as strings and a demo flag. afterPropertiesSet fills wersja and kanalImplementacji,
 * so every accessor that reads wersja needs it to have run first.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.licencja;

import java.time.LocalDateTime;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

import org.apache.maven.artifact.versioning.DefaultArtifactVersion;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@Getter
@Setter
public class WersjaAplikacji implements InitializingBean {
	@Autowired
	private ManifestAplikacji manifestAplikacji;
	private KanalImplementacji kanalImplementacji;
	private Wersja wersja;

	@Override
	public void afterPropertiesSet() throws Exception {
		wersja = Wersja.of(manifestAplikacji.wersja());
		// An unrecognised channel name leaves this null, so kanal() can return null and isDemo()
		// then gives false.
		kanalImplementacji = KanalImplementacji.byNazwa(manifestAplikacji.kanal());
	}
	
	public String numerWersjiMaven() {
		return wersja.getNumerWersji();
	}
	
	public String numerPakietu() {
		return String.valueOf(wersja.getNumerPakietu());
	}
	
	public String numerGlownyWersji() {
		// Joins major, minor and incremental parts, e.g. "2.3.1-5" gives "2.3.1" while
		// numerPoprawki() gives "5".
		return String.format("%s.%s.%s", wersja.getNumerPakietu(), wersja.getNumerPoboczny(), wersja.getNumerAktualizacji());
	}
	
	public String numerPoprawki() {
		return String.valueOf(wersja.getNumerPoprawki());
	}
	
	public LocalDateTime dataWydania() {
		return manifestAplikacji.dataWydania();
	}
	
	public KanalImplementacji kanal() {
		return kanalImplementacji;
	}
	
	public boolean isDemo() {
		return KanalImplementacji.DEMO == kanalImplementacji;
	}
	
	@Getter
	@Setter(value = AccessLevel.PRIVATE)
	public static class Wersja {
		private String numerWersji;
		private Integer numerPakietu;
		private Integer numerPoboczny;
		private Integer numerAktualizacji;
		private Integer numerPoprawki;
		
		private Wersja() { }
		
		/**
		 * Missing parts come back as 0 from DefaultArtifactVersion, e.g. "2.3" gives incremental
		 * 0, and the full input is kept unchanged in numerWersji.
		 */
		public static Wersja of(String wersjaMaven) {
			DefaultArtifactVersion mavenVersion = new DefaultArtifactVersion(wersjaMaven);

			Wersja w = new Wersja();

			w.setNumerWersji(wersjaMaven);
			w.setNumerPakietu(mavenVersion.getMajorVersion());
			w.setNumerPoboczny(mavenVersion.getMinorVersion());
			w.setNumerAktualizacji(mavenVersion.getIncrementalVersion());
			w.setNumerPoprawki(mavenVersion.getBuildNumber());
			
			return w;
		}
	}
}
