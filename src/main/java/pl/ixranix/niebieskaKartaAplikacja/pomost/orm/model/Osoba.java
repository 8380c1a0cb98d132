/*
 * Maps the OSOBA table to a JPA entity whose entity name pomost.Osoba keeps it apart from the
 * Niebieska Karta class with the same simple name. Lombok supplies the accessors, equality over
 * all fields, and a toString limited to first name and surname. The extra getters build display
 * strings for sorting and labelling: surname with first name, the address line, and a label that
 * joins them with the birth date.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomost.orm.model;

import java.io.Serializable;
import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.hibernate.validator.constraints.Length;

import pl.ixranix.niebieskaKartaAplikacja.utils.AdresUtil;

@Entity(name = "pomost.Osoba")
@Table(name = "OSOBA")
@Data
@ToString(of = {"imie", "nazwisko"})
@EqualsAndHashCode
public class Osoba implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID_OSOBY")
    private Integer idTTPomoc;

    // Validation limits match the column lengths; the message texts come from the keys in braces.
    @Length(max = 16, message = "{imie.length}")
    @Column(name = "IMIE", length = 16, nullable = true)
    private String imie;

    @Length(max = 16, message = "{imie.length}")
    @Column(name = "IMIE2", length = 16, nullable = true)
    private String drugieImie;

    @Length(max = 30, message = "{nazwisko.length}")
    @Column(name = "NAZWISKO", length = 30, nullable = true)
    private String nazwisko;

    @Length(max = 30, message = "{imie.length}")
    @Column(name = "IMIE_OJCA", length = 30, nullable = true)
    private String imieOjca;

    @Length(max = 30, message = "{imie.length}")
    @Column(name = "IMIE_MATKI", length = 30, nullable = true)
    private String imieMatki;

    @Length(max = 13, message = "{pesel.length}")
    @Column(name = "PESEL", length = 13, nullable = true)
    private String pesel;

    @Column(name = "DATA_UR")
    private LocalDate dataUr;

    @Column(name = "DATA_ZGONU")
    private LocalDate dataZgonu;

    @Column(name = "NUMER_DOKUMENTU")
    private String numerDokumentu;

    @Column(name = "MIEJSCOWOSC")
    private String miejscowosc;

    @Column(name = "KOD_POCZTOWY")
    private String kodPocztowy;

    @Column(name = "ULICA")
    private String ulica;

    @Column(name = "NR_DOMU")
    private String nrDomu;

    @Column(name = "NR_LOKALU")
    private String nrLokalu;

    @Column(name = "TELEFON")
    private String telefon;

    @Column(name = "PLEC")
    private Integer plec;

    public String getNazwiskoImie() {
        // Plain concatenation, so a null part appears as the text null; for example, surname Nowak
        // with no first name gives Nowak null.
        return nazwisko + " " + imie;
    }

    public LocalDate getDataUrodzenia() {
        return dataUr;
    }

    public String getAdres() {
        return AdresUtil.liniaAdresu(kodPocztowy, miejscowosc, ulica, nrDomu, nrLokalu);
    }

    public String getLabelDoImportu() {
        // Gives surname and first name, the birth date in LocalDate's ISO form (or null), and the
        // address, separated by slashes.
        return String.format("%s / ur. %s / %s", getNazwiskoImie(), getDataUrodzenia(), getAdres());
    }
}
