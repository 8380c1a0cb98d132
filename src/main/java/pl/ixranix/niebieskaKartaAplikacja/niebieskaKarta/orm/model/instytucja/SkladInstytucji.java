/*
 * A JPA entity that records which employees (Pracownik) made up an institution on a given date.
 * Each row points to one Instytucja and holds a many-to-many set of members. Its id comes from a
 * database sequence.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.instytucja;

import com.google.common.collect.Sets;

import java.time.LocalDate;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;

@Entity
@Table(name = "InstytucjaSklad")
public class SkladInstytucji {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INSTYTUCJA_SKLAD")
    @SequenceGenerator(name = "GEN_INSTYTUCJA_SKLAD", sequenceName = "GEN_INSTYTUCJA_SKLAD", allocationSize = 1)
    private Long id;
    private LocalDate data;

    @ManyToOne
    private Instytucja instytucja;

    /**
     * Remove is not cascaded, so deleting this record leaves the Pracownik rows in place.
     */
    @ManyToMany(cascade = {CascadeType.DETACH, CascadeType.MERGE, CascadeType.PERSIST, CascadeType.REFRESH})
    private Set<Pracownik> czlonkowie = Sets.newHashSet();

    public Long getId() {
        return id;
    }

    public LocalDate getData() {
        return data;
    }

    public Instytucja getInstytucja() {
        return instytucja;
    }

    /**
     * Returns the live set, so adding or removing members here changes what is saved.
     */
    public Set<Pracownik> getCzlonkowie() {
        return czlonkowie;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setData(LocalDate data) {
        this.data = data;
    }

    public void setInstytucja(Instytucja instytucja) {
        this.instytucja = instytucja;
    }

    public void setCzlonkowie(Set<Pracownik> czlonkowie) {
        this.czlonkowie = czlonkowie;
    }

    @Override
    public String toString() {
        // Leaves out the id and the members, so printing does not touch the many-to-many
        // collection.
        return "SkladInstytucji(data=" + this.getData() + ", instytucja=" + this.getInstytucja() + ")";
    }

    public SkladInstytucji() {
    }

    /**
     * The given set replaces the default one, so passing null leaves the members null.
     */
    public SkladInstytucji(Long id, LocalDate data, Instytucja instytucja, Set<Pracownik> czlonkowie) {
        this.id = id;
        this.data = data;
        this.instytucja = instytucja;
        this.czlonkowie = czlonkowie;
    }
}
