/*
 * Stores, lists, deletes and runs saved report queries through the query DAO, and checks whether a
 * title is already taken. Before running a query, its text is screened for banned keywords, and it
 * is then sent to the HQL or the SQL executor according to its syntax.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.raporty;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import lombok.SneakyThrows;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ZapytanieSQLDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.ZapytanieSQL;

@Service
public class ZapytanieSQLService {

	@Autowired
	private ZapytanieSQLDAO zapytanieSqlDAO;

	@SneakyThrows
	public List<ZapytanieSQL> zwrocWszystkieZapisaneZapytaniaSQL() {
		List<ZapytanieSQL> zapytaniaSQL = zapytanieSqlDAO.znajdzWszystko();
		return zapytaniaSQL;
	}

	@SneakyThrows
	public void zapiszLubAktualizuj(ZapytanieSQL zapytanieSQL) {
		// A missing id marks a query that is not yet stored, so it is inserted; any query with an
		// id is updated in place.
		if (zapytanieSQL.getId() == null) {
			zapytanieSqlDAO.zapisz(zapytanieSQL);
		} else {
			zapytanieSqlDAO.aktualizuj(zapytanieSQL);
		}
	}

	public boolean instniejeJuzZapytanieZTakimTytulem(ZapytanieSQL zapytanieSQL) {
		// Loads every saved query on each call. The query passed in is also compared with its own
		// stored copy, so re-saving an existing query under an unchanged title returns true.
		List<ZapytanieSQL> wszystkieZapytania = zwrocWszystkieZapisaneZapytaniaSQL();
		return wszystkieZapytania.stream().anyMatch(z -> z.getTytul().equalsIgnoreCase(zapytanieSQL.getTytul()));
	}

	@SneakyThrows
	public void usun(ZapytanieSQL zapytanieSQL) {
		zapytanieSqlDAO.usun(zapytanieSQL);
	}

	// A read-only transaction: the database refuses any change the query would make.
	@SneakyThrows
	@Transactional(readOnly = true)
	public List<Map<String, Object>> wykonaj(ZapytanieSQL zapytanieSQL) {
		// Screening runs before any execution, so a rejected query never reaches the DAO.
		if(!dozwoloneZapytanie(zapytanieSQL.getTresc())){
			throw new IllegalArgumentException("niedozwolona formuła zapytania SQL");
		}
		return wykonajZapytanie(zapytanieSQL);
	}
	
	// (?s) lets the keyword check also see statements on later lines
	private boolean dozwoloneZapytanie(String zapytanie) {
		// A keyword counts anywhere in the upper-cased text, including inside identifiers or
		// literals. PRACOWNIK is rejected only when no underscore touches it on either side, so
		// PRACOWNIK_ID passes and PRACOWNIK.ID does not.
		return !(zapytanie.toUpperCase().matches("(?s).*INSERT.*|.*UPDATE.*|.*DELETE.*") 
				|| zapytanie.toUpperCase().matches("(?s).*(?<!_)PRACOWNIK(?!_).*")); 
	}

	@SneakyThrows
	private List<Map<String, Object>> wykonajZapytanie(ZapytanieSQL zapytanieSQL) {
		// Only the HQL syntax goes to the HQL executor; every other value, including null, runs as
		// plain SQL.
		return ZapytanieSQL.Skladnia.HQL == zapytanieSQL.getSkladnia() 
				? zapytanieSqlDAO.wykonajHQL(zapytanieSQL.getTresc()) 
				: zapytanieSqlDAO.wykonajSQL(zapytanieSQL.getTresc());
	}

}
