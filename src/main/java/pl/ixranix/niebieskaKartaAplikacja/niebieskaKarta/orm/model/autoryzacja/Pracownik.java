package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja;

import com.google.common.base.Joiner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.ElementCollection;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.uprawnienia.GrupaUprawnien;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.instytucja.Instytucja;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.Rodzina;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Ustawienie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Email;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Personalia;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Telefon;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypJednostkiPrzeciwdzialajacejPrzemocy;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zespol.Zespol;
import pl.ixranix.niebieskaKartaAplikacja.utils.KonwerterSmallintToBoolean;

/**
 * An employee, and also the logged-in principal: PracownikUserDetailsService returns it as
 * UserDetails. Equal by id, because the principal kept in the session is compared with freshly
 * loaded employees.
 */
@Getter
@Setter
@EqualsAndHashCode(of = "id")
@ToString(of = {"id", "imie", "nazwisko"})
@Entity(name = "Pracownik")
@Table(name = "PRACOWNIK")
public class Pracownik implements UserDetails, Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PRACOWNIK")
	@SequenceGenerator(name = "GEN_PRACOWNIK", sequenceName = "GEN_PRACOWNIK", allocationSize = 1)
	private Long id;

	@Column(name = "ID_POMOST_S")
	private Integer idPomostS;

	@Column(name = "IMIE")
	private String imie;

	@Column(name = "IMIE_DRUGIE")
	private String imieDrugie;

	@Column(name = "NAZWISKO")
	private String nazwisko;

	@Column(name = "FUNKCJA")
	private String funkcja;

	@Column(name = "TYP_INSTYTUCJI")
	@Enumerated(EnumType.STRING)
	private TypJednostkiPrzeciwdzialajacejPrzemocy typInstytucji;

	@Convert(converter = KonwerterSmallintToBoolean.class)
	@Column(name = "CZY_ARCHIWUM")
	private boolean czyArchiwum;

	/**
	 * Login, password hash, lock flag and the date of the last password change.
	 */
	@Embedded
	private Uwierzytelnienie uwierzytelnienie;

	/**
	 * The permission group; its Rola values are this principal's authorities.
	 */
	@ManyToOne
	@JoinColumn(name = "UPRAWNIENIA_GRUPA_ID")
	private GrupaUprawnien grupaUprawnien;

	@ElementCollection
	@CollectionTable(name = "PRACOWNIK_EMAILE", joinColumns = @JoinColumn(name = "PRACOWNIK_ID"))
	@AttributeOverrides({
		@AttributeOverride(name = "adres", column = @Column(name = "EMAILE_ADRES"))
	})
	private List<Email> emaile = new ArrayList<>();

	@ElementCollection
	@CollectionTable(name = "PRACOWNIK_TELEFONY", joinColumns = @JoinColumn(name = "PRACOWNIK_ID"))
	@AttributeOverrides({
		@AttributeOverride(name = "numer", column = @Column(name = "TELEFONY_NUMER")),
		@AttributeOverride(name = "uwagi", column = @Column(name = "TELEFONY_UWAGI"))
	})
	private List<Telefon> telefony = new ArrayList<>();

	/**
	 * The inverse sides below are read-only here: the links are written by the owning entities
	 * (Instytucja, Zespol, Rodzina, Ustawienie, Procedura.koordynator).
	 */
	@ManyToMany(mappedBy = "pracownicy")
	private List<Instytucja> instytucje = new ArrayList<>();

	@ManyToMany(mappedBy = "czlonkowie")
	private List<Zespol> zespoly = new ArrayList<>();

	@ManyToMany(mappedBy = "pracownicy")
	private List<Rodzina> rodziny = new ArrayList<>();

	@ManyToMany(mappedBy = "uzytkownicyPrzypisani")
	private List<Ustawienie> ustawienia = new ArrayList<>();

	/**
	 * Procedures this employee coordinates.
	 */
	@OneToMany(mappedBy = "koordynator")
	private Set<Procedura> procedury = new HashSet<>();

	/**
	 * The team chosen on the "add to team" form (PracownikZespolyController); not stored.
	 */
	@Transient
	private Zespol zespol;

	/**
	 * The name columns as one Personalia (PracownikSnapshot); setting copies the parts back.
	 */
	public Personalia getImiona() {
		Personalia imiona = new Personalia();
		imiona.setImie1(imie);
		imiona.setImie2(imieDrugie);
		imiona.setNazwisko(nazwisko);
		return imiona;
	}

	public void setImiona(Personalia imiona) {
		this.imie = imiona != null ? imiona.getImie1() : null;
		this.imieDrugie = imiona != null ? imiona.getImie2() : null;
		this.nazwisko = imiona != null ? imiona.getNazwisko() : null;
	}

	public String getImieNazwisko() {
		return Joiner.on(" ").skipNulls().join(imie, nazwisko);
	}

	/**
	 * For example "Kowalski Jan (pedagog)"; without a function just "Kowalski Jan".
	 */
	public String getNazwiskoImieFunkcja() {
		return Joiner.on(" ").skipNulls().join(nazwisko, imie, funkcja != null ? "(" + funkcja + ")" : null);
	}

	@Override
	public Collection<? extends GrantedAuthority> getAuthorities() {
		return grupaUprawnien != null ? grupaUprawnien.getUprawnienia() : Collections.emptySet();
	}

	@Override
	public String getPassword() {
		return uwierzytelnienie != null ? uwierzytelnienie.getHaslo() : null;
	}

	@Override
	public String getUsername() {
		return uwierzytelnienie != null ? uwierzytelnienie.getLogin() : null;
	}

	@Override
	public boolean isAccountNonExpired() {
		return true;
	}

	/**
	 * A blocked login (Uwierzytelnienie.zablokowany) cannot sign in.
	 */
	@Override
	public boolean isAccountNonLocked() {
		return uwierzytelnienie != null && !uwierzytelnienie.isZablokowany();
	}

	/**
	 * Password age is enforced by ZmianaHaslaFilter after login, not here.
	 */
	@Override
	public boolean isCredentialsNonExpired() {
		return true;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}
}
