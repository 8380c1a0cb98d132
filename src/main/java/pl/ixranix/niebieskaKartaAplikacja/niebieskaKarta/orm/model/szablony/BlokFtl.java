/*
 * JPA entity for one block of a print template, stored in BLOK_FTL. The row points to its
 * SzablonWydruku through the foreign key column SZABLON_WYDRUKU_ID, while the number and the text
 * are plain columns.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.szablony;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * Numbered FTL block of a print template; its text replaces the marker #blok<numer># in the
 * template's text.
 */
@Entity(name = "BlokFtl")
@Table(name = "BLOK_FTL")
@Getter
@Setter
public class BlokFtl {

    /**
     * With allocationSize 1, each insert takes its own next value from the GEN_BLOK_FTL sequence,
     * with no block of ids cached in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_BLOK_FTL")
    @SequenceGenerator(name = "GEN_BLOK_FTL", sequenceName = "GEN_BLOK_FTL", allocationSize = 1)
    @Column(name = "ID")
    private Long id;

    @Column(name = "NUMER")
    private Integer numer;

    @Column(name = "TRESC")
    private String tresc;

    /**
     * This side owns the link, so saving a block writes the template's id into the block's row.
     */
    @ManyToOne
    @JoinColumn(name = "SZABLON_WYDRUKU_ID")
    private SzablonWydruku szablonWydruku;
}
