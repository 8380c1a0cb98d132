/*
 * Captures a Pracownik's state at a given date as a serializable value, and writes such a value
 * back onto a Pracownik. A snapshot is made with PracownikSnapshot.of(pracownik).at(date), which
 * copies the employee's fields, bundles its permission group and authentication into a new
 * Uprawnienia and picks one institution. build and mergeTo go the other way. equals and hashCode
 * compare all eleven instance fields, so the date is part of a snapshot's identity.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.snapshot.autoryzacja;

import com.google.common.base.Joiner;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.List;

import lombok.Getter;
import lombok.NonNull;
import lombok.Setter;

import org.checkerframework.checker.nullness.qual.Nullable;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.uprawnienia.Uprawnienia;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.instytucja.Instytucja;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Email;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Personalia;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Telefon;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypJednostkiPrzeciwdzialajacejPrzemocy;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zespol.Zespol;
import pl.ixranix.niebieskaKartaAplikacja.utils.Mapy;

/**
 * @see pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik
 */
@Getter
@Setter
public class PracownikSnapshot implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Date the snapshot stands for: at() sets it to the requested day or to today, and mergeTo
	 * fills in today when it is still null.
	 */
	private LocalDate data;

	private Long id;

	private String funkcja;

	private Uprawnienia uprawnienia;

	private Personalia imiona;

	/**
	 * Starts as an empty list, so a snapshot built with the no-argument constructor has a non-null
	 * list here; at() replaces it with whatever the employee's getter returns.
	 */
	private List<Email> emaile = Lists.newArrayList();

	private List<Telefon> telefony = Lists.newArrayList();

	private Instytucja instytucja;

	/**
	 * at() never sets this, so snapshots taken from an employee keep it null.
	 */
	private Zespol zespol;

	/**
	 * Has no initializer, so it stays null until at() or the setter fills it; at() stores a fresh
	 * ArrayList copy.
	 */
	private List<Procedura> procedury;

	private TypJednostkiPrzeciwdzialajacejPrzemocy typInstytucji;

	/**
	 * Creates an empty Pracownik and fills it through mergeTo, so the result carries exactly the
	 * fields mergeTo writes.
	 */
	public Pracownik build() {
		Pracownik pracownik = new Pracownik();
		mergeTo(pracownik);
		return pracownik;
	}

	public void mergeTo(@NonNull Pracownik pracownik) {
		// Mutates this snapshot, not the target: a snapshot without a date gets today's date,
		// which changes its equals and hashCode results from then on.
		if (this.getData() == null) {
			this.setData(LocalDate.now());
		}
		pracownik.setId(this.getId());
		pracownik.setFunkcja(this.getFunkcja());
		pracownik.setImiona(this.getImiona());
		pracownik.setEmaile(this.getEmaile());
		pracownik.setTelefony(this.getTelefony());
		pracownik.setGrupaUprawnien(pracownik.getGrupaUprawnien());
		pracownik.setUwierzytelnienie(pracownik.getUwierzytelnienie());
		pracownik.setTypInstytucji(this.getTypInstytucji());
	}

	/**
	 * Entry point for taking a snapshot: it wraps the employee so that the caller can choose the
	 * date with at().
	 */
	public static PracownikValue of(Pracownik pracownik) {
		return new PracownikValue(pracownik);
	}

	/**
	 * Joins the first name and surname with a space, skipping null parts: Anna and null give
	 * "Anna", and both null give an empty string. Throws NullPointerException when imiona is null.
	 */
	public String getImieNazwisko(){
		return Joiner.on(" ").skipNulls().join(imiona.getImie1(),imiona.getNazwisko());
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof PracownikSnapshot)) {
			return false;
		}
		PracownikSnapshot other = (PracownikSnapshot) o;
		// canEqual lets a subclass that overrides it refuse equality, which keeps the comparison
		// symmetric between the two objects.
		if (!other.canEqual(this)) {
			return false;
		}
		Object thisId = getId();
		Object otherId = other.getId();
		if (thisId == null ? otherId != null : !thisId.equals(otherId)) {
			return false;
		}
		Object thisData = getData();
		Object otherData = other.getData();
		if (thisData == null ? otherData != null : !thisData.equals(otherData)) {
			return false;
		}
		Object thisFunkcja = getFunkcja();
		Object otherFunkcja = other.getFunkcja();
		if (thisFunkcja == null ? otherFunkcja != null : !thisFunkcja.equals(otherFunkcja)) {
			return false;
		}
		Object thisUprawnienia = getUprawnienia();
		Object otherUprawnienia = other.getUprawnienia();
		if (thisUprawnienia == null ? otherUprawnienia != null : !thisUprawnienia.equals(otherUprawnienia)) {
			return false;
		}
		Object thisImiona = getImiona();
		Object otherImiona = other.getImiona();
		if (thisImiona == null ? otherImiona != null : !thisImiona.equals(otherImiona)) {
			return false;
		}
		Object thisEmaile = getEmaile();
		Object otherEmaile = other.getEmaile();
		if (thisEmaile == null ? otherEmaile != null : !thisEmaile.equals(otherEmaile)) {
			return false;
		}
		Object thisTelefony = getTelefony();
		Object otherTelefony = other.getTelefony();
		if (thisTelefony == null ? otherTelefony != null : !thisTelefony.equals(otherTelefony)) {
			return false;
		}
		Object thisInstytucja = getInstytucja();
		Object otherInstytucja = other.getInstytucja();
		if (thisInstytucja == null ? otherInstytucja != null : !thisInstytucja.equals(otherInstytucja)) {
			return false;
		}
		Object thisZespol = getZespol();
		Object otherZespol = other.getZespol();
		if (thisZespol == null ? otherZespol != null : !thisZespol.equals(otherZespol)) {
			return false;
		}
		Object thisProcedury = getProcedury();
		Object otherProcedury = other.getProcedury();
		if (thisProcedury == null ? otherProcedury != null : !thisProcedury.equals(otherProcedury)) {
			return false;
		}
		Object thisTypInstytucji = getTypInstytucji();
		Object otherTypInstytucji = other.getTypInstytucji();
		if (thisTypInstytucji == null ? otherTypInstytucji != null : !thisTypInstytucji.equals(otherTypInstytucji)) {
			return false;
		}
		return true;
	}

	protected boolean canEqual(Object other) {
		return other instanceof PracownikSnapshot;
	}

	@Override
	public int hashCode() {
		// Hashes the same fields in the same order as equals, so equal snapshots hash alike. A
		// null field adds 43; for example, a null id gives 1*59+43 = 102 after the first step.
		final int PRIME = 59;
		int result = 1;
		Object id = getId();
		result = result * PRIME + (id == null ? 43 : id.hashCode());
		Object data = getData();
		result = result * PRIME + (data == null ? 43 : data.hashCode());
		Object funkcja = getFunkcja();
		result = result * PRIME + (funkcja == null ? 43 : funkcja.hashCode());
		Object uprawnienia = getUprawnienia();
		result = result * PRIME + (uprawnienia == null ? 43 : uprawnienia.hashCode());
		Object imiona = getImiona();
		result = result * PRIME + (imiona == null ? 43 : imiona.hashCode());
		Object emaile = getEmaile();
		result = result * PRIME + (emaile == null ? 43 : emaile.hashCode());
		Object telefony = getTelefony();
		result = result * PRIME + (telefony == null ? 43 : telefony.hashCode());
		Object instytucja = getInstytucja();
		result = result * PRIME + (instytucja == null ? 43 : instytucja.hashCode());
		Object zespol = getZespol();
		result = result * PRIME + (zespol == null ? 43 : zespol.hashCode());
		Object procedury = getProcedury();
		result = result * PRIME + (procedury == null ? 43 : procedury.hashCode());
		Object typInstytucji = getTypInstytucji();
		result = result * PRIME + (typInstytucji == null ? 43 : typInstytucji.hashCode());
		return result;
	}

	public static class PracownikValue {

		/**
		 * The employee that at() reads each time it is called, so repeated calls reflect its
		 * current state.
		 */
		private Pracownik pracownik;

		public PracownikValue(Pracownik pracownik) {
			this.pracownik = pracownik;
		}

		/**
		 * A null date means today. The emaile and telefony lists are stored exactly as the
		 * employee's getters return them, while procedury is copied.
		 */
		public PracownikSnapshot at(@Nullable LocalDate data) {
			LocalDate _data = data != null ? data : LocalDate.now();
			PracownikSnapshot _psn = new PracownikSnapshot();
			_psn.setData(_data);
			_psn.setId(pracownik.getId());
			_psn.setFunkcja(pracownik.getFunkcja());
			_psn.setImiona(pracownik.getImiona());
			_psn.setEmaile(pracownik.getEmaile());
			_psn.setTelefony(pracownik.getTelefony());

			// The employee holds its permissions as two separate values, which are combined here
			// into one fresh Uprawnienia per snapshot.
			Uprawnienia upr = new Uprawnienia();

			upr.setGrupa(pracownik.getGrupaUprawnien());
			upr.setUwierzytelnienie(pracownik.getUwierzytelnienie());
			_psn.setUprawnienia(upr);

			// Institutions carry no dates on the employee, so the last one listed is taken.
			_psn.setInstytucja(Iterables.getLast(pracownik.getInstytucje(), null));
			// Guava's newArrayList copies the elements into a new list, so later changes to the
			// employee's list do not appear in the snapshot; a null list throws
			// NullPointerException.
			_psn.setProcedury(Lists.newArrayList(pracownik.getProcedury()));
			_psn.setTypInstytucji(pracownik.getTypInstytucji());

			return _psn;
		}
	}
}
