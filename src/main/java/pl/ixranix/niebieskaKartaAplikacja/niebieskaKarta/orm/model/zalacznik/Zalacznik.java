/*
 * Maps one row of table ZALACZNIK as a JPA entity whose id comes from sequence GEN_ZALACZNIK, one
 * value per insert. Equality and hash code use only the id. The four owner columns hold plain ids,
 * not mapped relations, so loading an attachment loads no related entity.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zalacznik;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.hibernate.validator.constraints.Length;

/*
 * Załącznik.
 */
@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@Entity(name = "Zalacznik")
@Table(name = "ZALACZNIK")
public class Zalacznik {

    @Id
    @SequenceGenerator(name = "GEN_ZALACZNIK", sequenceName = "GEN_ZALACZNIK", allocationSize = 1)
    @GeneratedValue(generator = "GEN_ZALACZNIK")
    @EqualsAndHashCode.Include
    private Long id;

    /**
     * Bean validation accepts null or exactly 44 characters.
     */
    @Length(min = 44, max = 44)
    @Column(name = "HASH")
    private String hash;

    @Length(max = 200)
    @Column(name = "NAZWA")
    private String nazwa;

    @Length(max = 250)
    @Column(name = "SCIEZKA")
    private String sciezka;

    /**
     * Stored as a raw id with no declared join.
     */
    @Column(name = "KORESPONDENCJA_ID")
    private Long korespondencjaId;

    @Column(name = "MONITORING_ID")
    private Long monitoringId;

    @Column(name = "NOTATKA_ID")
    private Long notatkaId;

    @Column(name = "SPOTKANIE_ID")
    private Long spotkanieId;
}
