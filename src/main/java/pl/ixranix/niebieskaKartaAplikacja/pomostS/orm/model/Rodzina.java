/*
 * JPA entity for a family record in table OK_SYT_CZL_RODZ, registered as "pomostS.Rodzina". The
 * member people are stored as one comma-separated string, which idOsobPrzypisanychDoRodziny parses
 * into ids. Without a Lombok equals override, equality is object identity.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Entity(name = "pomostS.Rodzina")
@Table(name = "OK_SYT_CZL_RODZ")
public class Rodzina implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "RODZ_ID")
    private Integer id;
    @Column(name = "NAZWA")
    private String nazwa;
    @Column(name = "NR_TECZKI")
    private String nrKartoteki;
    @Column(name = "PRAC_ID")
    private Integer idPracownikaProwadzacegoTeczke;
    @Column(name = "ZI_OSO_ID")
    private Integer idPracownikaProwadzacegoRodzine;
    /**
     * Raw comma-separated list of person ids exactly as stored in the column.
     */
    @Column(name = "lISTA_ID_OSOB")
    private String idOsob;

    /**
     * Splits idOsob on commas and parses each piece, e.g. "12,7,30" gives [12, 7, 30]. A null
     * idOsob throws NullPointerException, and an empty string or pieces with spaces throw
     * NumberFormatException, since Integer.valueOf does not trim.
     */
    public List<Integer> idOsobPrzypisanychDoRodziny() {
        return Arrays.stream(idOsob.split(","))
                .map(Integer::valueOf)
                .collect(Collectors.toList());
    }
}
