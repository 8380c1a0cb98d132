/*
 * Maps one row of table ZESPOL as a JPA entity. The three leadership roles are single many-to-one
 * references to Pracownik through their own foreign-key columns, while members live in join table
 * ZESPOL_PRACOWNIK. Roles and membership are stored separately, so the mapping lets an employee
 * hold a role without being in czlonkowie.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zespol;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.Lob;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.validator.constraints.Length;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypZespolu;

/*
 * Zespół.
 */
@Getter
@Setter
@Entity
@Table(name = "ZESPOL")
public class Zespol implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * allocationSize 1 takes one sequence value per insert, with no block of ids held in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ZESPOL")
    @SequenceGenerator(name = "GEN_ZESPOL", sequenceName = "GEN_ZESPOL", allocationSize = 1)
    private Long id;

    @Column(name = "DATA_OD")
    private LocalDate dataOd;

    @Column(name = "DATA_DO")
    private LocalDate dataDo;

    /**
     * unique adds a database constraint only when the schema is generated from this mapping.
     */
    @Length(max = 200)
    @Column(name = "NAZWA", unique = true)
    private String nazwa;

    @Lob
    @Column(name = "OPIS")
    private String opis;

    /**
     * Stored as the constant's name, so renaming a TypZespolu constant orphans existing rows,
     * while reordering constants does not.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "TYP")
    private TypZespolu typ;

    @ManyToOne
    @JoinColumn(name = "PRZEWODNICZACY_ID")
    private Pracownik przewodniczacy;

    @ManyToOne
    @JoinColumn(name = "ZASTEPCA_PRZEWODNICZACEGO_ID")
    private Pracownik zastepcaPrzewodniczacego;

    @ManyToOne
    @JoinColumn(name = "SEKRETARZ_ID")
    private Pracownik sekretarz;

    /**
     * Loaded lazily. Cascades leave out remove, so deleting a team deletes its join rows but never
     * the employees.
     */
    @ManyToMany(fetch = FetchType.LAZY, cascade = {CascadeType.DETACH, CascadeType.MERGE, CascadeType.PERSIST, CascadeType.REFRESH})
    @JoinTable(name = "ZESPOL_PRACOWNIK",
            joinColumns = @JoinColumn(name = "ZESPOL_ID"),
            inverseJoinColumns = @JoinColumn(name = "PRACOWNIK_ID"))
    private Set<Pracownik> czlonkowie = new HashSet<>();

}
