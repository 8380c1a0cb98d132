/*
 * JPA entity for a person row in BW_OSOBY. It holds identity data, two parallel address blocks
 * marked by the S and P suffixes, and the Sklad rows that point back at the person. Lombok
 * generates the accessors, and the hand-written methods turn the name and the S address into
 * display text through AdresUtil.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import pl.ixranix.niebieskaKartaAplikacja.utils.AdresUtil;

/**
 * Because of the explicit entity name, JPQL must refer to this class as pomostS.Osoba, not Osoba.
 */
@Entity(name = "pomostS.Osoba")
@Table(name = "BW_OSOBY")
@Getter
@Setter
@ToString(of = {"imie", "nazwisko"})
public class Osoba implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "OSO_ID")
    private Integer id;

    @Column(name = "IMIE1")
    private String imie;

    @Column(name = "IMIE2")
    private String drugieImie;

    @Column(name = "NAZWISKO1")
    private String nazwisko;

    @Column(name = "PESEL")
    private String pesel;

    @Column(name = "IMIE_OJCA")
    private String imieOjca;

    @Column(name = "IMIE_MATKI")
    private String imieMatki;

    @Column(name = "DATA_URODZENIA")
    private LocalDate dataUrodzenia;

    @Column(name = "DATA_ZGONU")
    private LocalDate dataZgonu;

    @Column(name = "KOD_PLCI")
    private String plec;

    @Column(name = "KOD_RODZ_DOK_TOZSAM")
    private String typDokumentu;

    @Column(name = "NR_DOKUMENTU_TOZSAM")
    private String nrDokumentu;

    @Column(name = "NIP")
    private String nip;

    @Column(name = "KOD_OBYWATELSTWA")
    private String obywatelstwo;

    @Column(name = "NARODOWOSC")
    private String narodowosc;

    @OneToOne
    @JoinColumn(name = "MSC_ID_S")
    private Miejscowosc adresS_miejscowosc;

    @Column(name = "KOD_POCZTOWY_S")
    private String adresS_kodPocztowy;

    @Column(name = "NR_DOMU_S")
    private String adresS_nrDomu;

    @Column(name = "ULICA_S")
    private String adresS_ulica;

    @Column(name = "NR_LOKALU_S")
    private String adresS_nrLokalu;

    @Column(name = "TELEFON_S")
    private String adresS_telefon;

    @Column(name = "EMAIL_S")
    private String adresS_email;

    @OneToOne
    @JoinColumn(name = "MSC_ID_P")
    private Miejscowosc adresP_miejscowosc;

    @Column(name = "KOD_POCZTOWY_P")
    private String adresP_kodPocztowy;

    @Column(name = "NR_DOMU_P")
    private String adresP_nrDomu;

    @Column(name = "ULICA_P")
    private String adresP_ulica;

    @Column(name = "NR_LOKALU_P")
    private String adresP_nrLokalu;

    @Column(name = "TELEFON_P")
    private String adresP_telefon;

    @Column(name = "EMAIL_P")
    private String adresP_email;

    // Sklad owns this relation through its osoba field, so changing only this list writes nothing.
    // The list loads on first access, which needs an open persistence context.
    @OneToMany(mappedBy = "osoba", fetch = FetchType.LAZY)
    private List<Sklad> sklady;

    // This flag has no column. It lives only in memory and is false after every load.
    @Transient
    private boolean czyImportowac;

    // Joins the two fields with one space and no null checks, so a null imie yields text ending in
    // "null".
    public String getNazwiskoImie() {
        return nazwisko + " " + imie;
    }

    public String nazwaMiejscowosci(Miejscowosc m) {
        return m != null ? m.getNazwa() : null;
    }

    // Builds the address line from the S block only, so the P fields play no part here.
    public String getAdres() {
        return AdresUtil.liniaAdresu(adresS_kodPocztowy, nazwaMiejscowosci(adresS_miejscowosc),
                adresS_ulica, adresS_nrDomu, adresS_nrLokalu);
    }
}
