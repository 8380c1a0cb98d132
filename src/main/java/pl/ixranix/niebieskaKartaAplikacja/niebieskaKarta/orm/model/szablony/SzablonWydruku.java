/*
 * JPA entity for a print template stored in SZABLON_WYDRUKU, holding a category, a name, a text
 * body and an owned, ordered list of BlokFtl blocks. Saving or deleting the template carries the
 * same operation through to its blocks.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.szablony;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.KategoriaSzablonu;

@Entity(name = "SzablonWydruku")
@Table(name = "SZABLON_WYDRUKU")
@Getter
@Setter
public class SzablonWydruku {

    /**
     * allocationSize 1 makes each insert draw a fresh value from GEN_SZABLON_WYDRUKU, so the
     * database sequence must step by 1 to match.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SZABLON_WYDRUKU")
    @SequenceGenerator(name = "GEN_SZABLON_WYDRUKU", sequenceName = "GEN_SZABLON_WYDRUKU", allocationSize = 1)
    @Column(name = "ID")
    private Long id;

    /**
     * Stored as the constant's name, so renaming a KategoriaSzablonu constant leaves existing rows
     * unreadable.
     */
    @Column(name = "KATEGORIA")
    @Enumerated(EnumType.STRING)
    private KategoriaSzablonu kategoria;

    @Column(name = "NAZWA")
    private String nazwa;

    @Column(name = "TRESC")
    private String tresc;

    /**
     * BlokFtl's szablonWydruku field owns the foreign key, so each added block needs that
     * reference set. Removing a block from this list deletes its row.
     */
    @OneToMany(mappedBy = "szablonWydruku", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<BlokFtl> blokiFtl = new ArrayList<>();
}
