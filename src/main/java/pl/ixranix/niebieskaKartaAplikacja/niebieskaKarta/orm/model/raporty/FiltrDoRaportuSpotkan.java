/*
 * Mutable bean of criteria for a report on meetings. It covers planned and actual meeting date
 * ranges, accepted types and statuses, team type, host employee, guest person and the related
 * procedure. It holds no logic, and each field starts null until its setter is called.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty;

import java.time.LocalDate;
import java.util.List;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.Spotkanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypZespolu;

public class FiltrDoRaportuSpotkan {

	/**
	 * The planned date and the meeting date each have their own Od/Do pair, and all four bounds
	 * are set independently.
	 */
	private LocalDate dataPlanowanaOd;
	private LocalDate dataPlanowanaDo;

	private LocalDate dataSpotkaniaOd;
	private LocalDate dataSpotkaniaDo;

	/**
	 * Types and statuses are lists, so several values can be given at once. The setters keep the
	 * caller's list rather than a copy.
	 */
	private List<Spotkanie.Typ> typySpotkan;

	private List<Spotkanie.Status> statusySpotkan;

	private TypZespolu typZespolu;

	/**
	 * The host is typed as a Pracownik while the guest is an Osoba, the same types the other
	 * report filters use for employees and persons.
	 */
	private Pracownik gospodarz;

	private Osoba gosc;

	/**
	 * Holds a single Procedura entity, not a list, so at most one procedure is named.
	 */
	private Procedura dotyczyProcedury;

	public LocalDate getDataPlanowanaOd() {
		return dataPlanowanaOd;
	}

	public LocalDate getDataPlanowanaDo() {
		return dataPlanowanaDo;
	}

	public LocalDate getDataSpotkaniaOd() {
		return dataSpotkaniaOd;
	}

	public LocalDate getDataSpotkaniaDo() {
		return dataSpotkaniaDo;
	}

	public List<Spotkanie.Typ> getTypySpotkan() {
		return typySpotkan;
	}

	public List<Spotkanie.Status> getStatusySpotkan() {
		return statusySpotkan;
	}

	public TypZespolu getTypZespolu() {
		return typZespolu;
	}

	public Pracownik getGospodarz() {
		return gospodarz;
	}

	public Osoba getGosc() {
		return gosc;
	}

	public Procedura getDotyczyProcedury() {
		return dotyczyProcedury;
	}

	public void setDataPlanowanaOd(LocalDate dataPlanowanaOd) {
		this.dataPlanowanaOd = dataPlanowanaOd;
	}

	public void setDataPlanowanaDo(LocalDate dataPlanowanaDo) {
		this.dataPlanowanaDo = dataPlanowanaDo;
	}

	public void setDataSpotkaniaOd(LocalDate dataSpotkaniaOd) {
		this.dataSpotkaniaOd = dataSpotkaniaOd;
	}

	public void setDataSpotkaniaDo(LocalDate dataSpotkaniaDo) {
		this.dataSpotkaniaDo = dataSpotkaniaDo;
	}

	public void setTypySpotkan(List<Spotkanie.Typ> typySpotkan) {
		this.typySpotkan = typySpotkan;
	}

	public void setStatusySpotkan(List<Spotkanie.Status> statusySpotkan) {
		this.statusySpotkan = statusySpotkan;
	}

	public void setTypZespolu(TypZespolu typZespolu) {
		this.typZespolu = typZespolu;
	}

	public void setGospodarz(Pracownik gospodarz) {
		this.gospodarz = gospodarz;
	}

	public void setGosc(Osoba gosc) {
		this.gosc = gosc;
	}

	public void setDotyczyProcedury(Procedura dotyczyProcedury) {
		this.dotyczyProcedury = dotyczyProcedury;
	}


}
