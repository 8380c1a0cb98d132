package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.FormaDzialaniaPolicja;
import pl.ixranix.niebieskaKartaAplikacja.utils.KonwerterLogic_T_N_ToBoolean;

/**
 * Podjęte działania wobec ofiary i sprawcy. Encja powiązana z tabelą
 * NK_DZIALANIA_POLICJI. 
 * 
 */
@Entity(name = "pomostS.DzialaniePolicji")
@Table(name = "NK_DZIALANIA_POLICJI")
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Builder
@EqualsAndHashCode
public class DzialaniePolicji {
	/**
	 * ID 
	 */
	@Id
	@Column(name = "DZIALANIE_POLICJI_ID")
	private Integer id;
	/**
	 * Jaka forma działania
	 */
	@Column(name = "KOD_DZIALANIA")
	private FormaDzialaniaPolicja formaDzialania;
	
	/**
	 * Czy dotyczy ofiary
	 */
	@Column(name = "CZY_OFIARA")
	@Convert(converter = KonwerterLogic_T_N_ToBoolean.class)
	private boolean czyOfiara;

	/**
	 * Czy dotyczy sprawcy
	 */
	@Column(name = "CZY_SPRAWCA")
	@Convert(converter = KonwerterLogic_T_N_ToBoolean.class)
	private boolean czySprawca;
	
	/**
	 * Opis-jakie zastosowne działania wobec ofiary
	 */
	@Column(name = "OPIS_OFIARY")
	private String jakieDzialanieWobecOfiary;

	/**
	 * Opis-jakie zastosowne działania wobec sprawcy
	 */
	@Column(name = "OPIS_SPRAWCY")
	private String jakieDzialanieWobecSprawcy;
	
}
