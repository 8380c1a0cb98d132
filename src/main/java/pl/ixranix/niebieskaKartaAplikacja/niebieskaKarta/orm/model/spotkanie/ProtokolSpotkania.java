/*
 * Maps a meeting protocol to PROTOKOL_SPOTKANIA. Spotkanie refers to it through mappedBy with
 * cascade and orphan removal, so the protocol is saved and deleted through its meeting.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * The protocol of one meeting; its number comes from the PROTOKOL_SPOTKANIA autonumbering.
 */
@Getter
@Setter
@ToString(of = {"id", "numer"})
@Entity(name = "ProtokolSpotkania")
@Table(name = "PROTOKOL_SPOTKANIA")
public class ProtokolSpotkania implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PROTOKOL_SPOTKANIA")
	@SequenceGenerator(name = "GEN_PROTOKOL_SPOTKANIA", sequenceName = "GEN_PROTOKOL_SPOTKANIA", allocationSize = 1)
	private Long id;

	@Column(name = "NUMER", length = 150)
	private String numer;

	// This side owns SPOTKANIE_ID, so the link is written only when spotkanie is set here; setting
	// Spotkanie.protokolSpotkania alone leaves the column empty.
	@OneToOne
	@JoinColumn(name = "SPOTKANIE_ID")
	private Spotkanie spotkanie;
}
