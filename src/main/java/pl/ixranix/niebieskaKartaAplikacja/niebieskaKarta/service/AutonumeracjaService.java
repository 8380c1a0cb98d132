package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;
import java.util.stream.Collectors;

import lombok.NonNull;
import lombok.extern.log4j.Log4j2;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.AutonumeracjaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Autonumeracja;

@Service
@Log4j2
public class AutonumeracjaService {

	@Autowired
	private AutonumeracjaDAO autonumeracjaDAO;

	private final ReentrantLock blokada = new ReentrantLock();

	/**
	 * Returns null when numbering for the type is missing, inactive or has an empty schema.
	 * Otherwise expands the date macros in the schema. $auto is not replaced here.
	 */
	public String uzupelnijNr(@NonNull Autonumeracja.Obiekt typObiektu) {
		Autonumeracja autonumeracja = autonumeracjaDAO.znajdzPoTypieObiektu(typObiektu);
		boolean aktywna = czyAktywna(autonumeracja);
		if (!aktywna) {
			return null;
		}
		return parsujSchemat(autonumeracja.getSchemat(), mapaZmiennych());
	}

	/**
	 * Replaces $auto with the stored counter plus one and advances the counter. Any exception,
	 * including a null ustawionyNumer, is logged and yields null. Calls run one at a time, and a
	 * caller inside a transaction keeps its turn until that transaction ends, so two callers never
	 * read the same counter.
	 */
	public String parsujNr(@NonNull Autonumeracja.Obiekt typObiektu, String ustawionyNumer) {
		blokada.lock();
		try {
			Autonumeracja autonumeracja = autonumeracjaDAO.znajdzPoTypieObiektu(typObiektu);
			boolean aktywna = czyAktywna(autonumeracja);
			if (!aktywna) {
				return ustawionyNumer;
			}
			// A null stored counter counts as 0, so the first generated number is 1.
			int nr = autonumeracja.getNumer() == null ? 0 : autonumeracja.getNumer();

			if (ustawionyNumer.toLowerCase().contains("$auto")) {
				nr++;
				ustawionyNumer = StringUtils.replaceIgnoreCase(ustawionyNumer, "$auto", String.valueOf(nr));
				autonumeracjaDAO.aktualizujNumer(typObiektu);
			}

			return ustawionyNumer;
		}
		catch (Exception e) {
			log.error(e, e);
			return null;
		}
		finally {
			// The advanced counter is committed with the caller's transaction, so the lock is
			// released only after it ends.
			if (TransactionSynchronizationManager.isSynchronizationActive()) {
				TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronization() {
					@Override
					public void afterCompletion(int status) {
						blokada.unlock();
					}
				});
			} else {
				blokada.unlock();
			}
		}
	}

	private Map<String, Object> mapaZmiennych() {
		Map<String, Object> mapaZmiennych = new HashMap<>();
		// makrodefinicje okreslajace dzień, miesiąc, rok oraz skrócony zapis roku bieżącego
		mapaZmiennych.put("dzien", LocalDate.now().format(DateTimeFormatter.ofPattern("dd")));
		mapaZmiennych.put("miesiac", LocalDate.now().format(DateTimeFormatter.ofPattern("MM")));
		mapaZmiennych.put("rok", LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy")));
		mapaZmiennych.put("rokSkr", LocalDate.now().format(DateTimeFormatter.ofPattern("yy")));
		return mapaZmiennych;
	}

	private String parsujSchemat(String nr, Map<String, Object> mapaZmiennych) {
		// zbudowanie mapy z przekazanych zmiennych (usunięcie wartości null)
		mapaZmiennych = mapaZmiennych.entrySet()
				.stream()
				.filter(entry -> entry.getValue() != null)
				.collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));

		for (Map.Entry<String, Object> entry : mapaZmiennych.entrySet()) {
			// Each $key is replaced literally, not as a regex. For example, "NK/$rok" in 2026
			// gives "NK/2026".
			nr = StringUtils.replace(nr, String.format("$%s", entry.getKey()), entry.getValue().toString());
		}
		return nr;
	}

	private boolean czyAktywna(Autonumeracja a) {
		// Numbering counts as active only with a non-empty schema. This check gates both public
		// methods.
		return a != null && a.isAktywna() && StringUtils.isNotEmpty(a.getSchemat());
	}
}
