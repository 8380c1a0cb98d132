/*
 * JPA entity for the ZMIENNA_WYDRUKU table, holding four stamp text lines of at most 50 characters
 * each under an Integer key.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.szablony;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.Size;

import lombok.Getter;
import lombok.Setter;

@Entity(name = "ZmiennaWydruku")
@Table(name = "ZMIENNA_WYDRUKU")
@Getter
@Setter
public class ZmiennaWydruku {
    /**
     * No generator is declared, so the id must be assigned before persisting.
     */
    @Id private Integer id;

    @Size(max = 50)
    @Column(name = "PIECZATKA_LINIA_1")
    private String pieczatkaLinia1;

    @Size(max = 50)
    @Column(name = "PIECZATKA_LINIA_2")
    private String pieczatkaLinia2;

    @Size(max = 50)
    @Column(name = "PIECZATKA_LINIA_3")
    private String pieczatkaLinia3;

    @Size(max = 50)
    @Column(name = "PIECZATKA_LINIA_4")
    private String pieczatkaLinia4;
}
