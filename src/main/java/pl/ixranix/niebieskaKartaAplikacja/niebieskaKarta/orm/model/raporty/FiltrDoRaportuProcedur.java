/*
 * Mutable bean of criteria for a report on procedures. It covers start and closing date ranges,
 * the initiating body, the creating and coordinating employees, and whether a final protocol
 * exists. It also covers the injured person and age and sex limits for the injured and suspected
 * persons. It holds no logic: getters return fields as stored and setters assign them directly, so
 * every criterion starts null until set.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty;

import java.time.LocalDate;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Plec;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypJednostkiPrzeciwdzialajacejPrzemocy;

public class FiltrDoRaportuProcedur {

	/**
	 * Start-date range. The Od and Do ends are separate fields, so only one side may be bounded.
	 */
	private LocalDate dataRozpoczeciaOd;
	private LocalDate dataRozpoczeciaDo;

	/**
	 * Closing-date range, kept apart from the start range so that the two can be filled together
	 * or alone.
	 */
	private LocalDate dataZamknieciaOd;
	private LocalDate dataZamknieciaDo;

	private TypJednostkiPrzeciwdzialajacejPrzemocy podmiotInicjujacy;
	private Pracownik zakladajacy;
	private Pracownik koordynator;
	/**
	 * Typed as IstnienieProtokoluKoncowego rather than boolean, so its allowed values are whatever
	 * that type defines.
	 */
	private IstnienieProtokoluKoncowego czyJestProtokolKoncowy;

	/**
	 * Only the injured person can be picked as a specific Osoba. The suspected person is described
	 * here only by age and sex.
	 */
	private Osoba osobaPokrzywdzona;

	/**
	 * Ages are Integer rather than int, so an unset bound stays null instead of defaulting to 0.
	 * For example, a filter with only WiekOd set to 18 keeps WiekDo null.
	 */
	private Integer osobaPokrzywdzonaWiekOd;
	private Integer osobaPokrzywdzonaWiekDo;
	private Integer osobaPodejrzanaWiekOd;
	private Integer osobaPodejrzanaWiekDo;
	/**
	 * Each person has a separate day on which age is taken, so the two age ranges can refer to
	 * different dates. By their names, these pair with the Wiek fields above.
	 */
	private LocalDate osobaPokrzywdzonaWiekBadanyNaDzien;
	private LocalDate osobaPodejrzanaWiekBadanyNaDzien;

	/**
	 * Sex criteria, again one per person and null until set.
	 */
	private Plec osobaPokrzywdzonaPlec;
	private Plec osobaPodejrzanaPlec;

	public LocalDate getDataRozpoczeciaOd() {
		return dataRozpoczeciaOd;
	}

	public LocalDate getDataRozpoczeciaDo() {
		return dataRozpoczeciaDo;
	}

	public LocalDate getDataZamknieciaOd() {
		return dataZamknieciaOd;
	}

	public LocalDate getDataZamknieciaDo() {
		return dataZamknieciaDo;
	}

	public TypJednostkiPrzeciwdzialajacejPrzemocy getPodmiotInicjujacy() {
		return podmiotInicjujacy;
	}

	public Pracownik getZakladajacy() {
		return zakladajacy;
	}

	public Pracownik getKoordynator() {
		return koordynator;
	}

	public IstnienieProtokoluKoncowego getCzyJestProtokolKoncowy() {
		return czyJestProtokolKoncowy;
	}

	public Osoba getOsobaPokrzywdzona() {
		return osobaPokrzywdzona;
	}

	public Integer getOsobaPokrzywdzonaWiekOd() {
		return osobaPokrzywdzonaWiekOd;
	}

	public Integer getOsobaPokrzywdzonaWiekDo() {
		return osobaPokrzywdzonaWiekDo;
	}

	public Integer getOsobaPodejrzanaWiekOd() {
		return osobaPodejrzanaWiekOd;
	}

	public Integer getOsobaPodejrzanaWiekDo() {
		return osobaPodejrzanaWiekDo;
	}

	public LocalDate getOsobaPokrzywdzonaWiekBadanyNaDzien() {
		return osobaPokrzywdzonaWiekBadanyNaDzien;
	}

	public LocalDate getOsobaPodejrzanaWiekBadanyNaDzien() {
		return osobaPodejrzanaWiekBadanyNaDzien;
	}

	public Plec getOsobaPokrzywdzonaPlec() {
		return osobaPokrzywdzonaPlec;
	}

	public Plec getOsobaPodejrzanaPlec() {
		return osobaPodejrzanaPlec;
	}

	public void setDataRozpoczeciaOd(LocalDate dataRozpoczeciaOd) {
		this.dataRozpoczeciaOd = dataRozpoczeciaOd;
	}

	public void setDataRozpoczeciaDo(LocalDate dataRozpoczeciaDo) {
		this.dataRozpoczeciaDo = dataRozpoczeciaDo;
	}

	public void setDataZamknieciaOd(LocalDate dataZamknieciaOd) {
		this.dataZamknieciaOd = dataZamknieciaOd;
	}

	public void setDataZamknieciaDo(LocalDate dataZamknieciaDo) {
		this.dataZamknieciaDo = dataZamknieciaDo;
	}

	public void setPodmiotInicjujacy(TypJednostkiPrzeciwdzialajacejPrzemocy podmiotInicjujacy) {
		this.podmiotInicjujacy = podmiotInicjujacy;
	}

	public void setZakladajacy(Pracownik zakladajacy) {
		this.zakladajacy = zakladajacy;
	}

	public void setKoordynator(Pracownik koordynator) {
		this.koordynator = koordynator;
	}

	public void setCzyJestProtokolKoncowy(IstnienieProtokoluKoncowego czyJestProtokolKoncowy) {
		this.czyJestProtokolKoncowy = czyJestProtokolKoncowy;
	}

	public void setOsobaPokrzywdzona(Osoba osobaPokrzywdzona) {
		this.osobaPokrzywdzona = osobaPokrzywdzona;
	}

	public void setOsobaPokrzywdzonaWiekOd(Integer osobaPokrzywdzonaWiekOd) {
		this.osobaPokrzywdzonaWiekOd = osobaPokrzywdzonaWiekOd;
	}

	public void setOsobaPokrzywdzonaWiekDo(Integer osobaPokrzywdzonaWiekDo) {
		this.osobaPokrzywdzonaWiekDo = osobaPokrzywdzonaWiekDo;
	}

	public void setOsobaPodejrzanaWiekOd(Integer osobaPodejrzanaWiekOd) {
		this.osobaPodejrzanaWiekOd = osobaPodejrzanaWiekOd;
	}

	public void setOsobaPodejrzanaWiekDo(Integer osobaPodejrzanaWiekDo) {
		this.osobaPodejrzanaWiekDo = osobaPodejrzanaWiekDo;
	}

	public void setOsobaPokrzywdzonaWiekBadanyNaDzien(LocalDate osobaPokrzywdzonaWiekBadanyNaDzien) {
		this.osobaPokrzywdzonaWiekBadanyNaDzien = osobaPokrzywdzonaWiekBadanyNaDzien;
	}

	public void setOsobaPodejrzanaWiekBadanyNaDzien(LocalDate osobaPodejrzanaWiekBadanyNaDzien) {
		this.osobaPodejrzanaWiekBadanyNaDzien = osobaPodejrzanaWiekBadanyNaDzien;
	}

	public void setOsobaPokrzywdzonaPlec(Plec osobaPokrzywdzonaPlec) {
		this.osobaPokrzywdzonaPlec = osobaPokrzywdzonaPlec;
	}

	public void setOsobaPodejrzanaPlec(Plec osobaPodejrzanaPlec) {
		this.osobaPodejrzanaPlec = osobaPodejrzanaPlec;
	}


}
