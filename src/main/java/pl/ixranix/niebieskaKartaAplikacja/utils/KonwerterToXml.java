/*
 * Copies an application address entity, together with its phone list, into the Adres type used for
 * XML export.
 */
package pl.ixranix.niebieskaKartaAplikacja.utils;

import java.util.List;
import java.util.stream.Collectors;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Telefon;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Wojewodztwo;
import pl.ixranix.niebieska_karta.typydanych.v1.Adres;

public class KonwerterToXml {
	public static Adres konwerujAdresITelefony(pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Adres zAdr, List<Telefon> zLityTel) {
		Adres naAdr = new Adres();
		// A null address yields an empty Adres, and any phones passed in are then ignored.
		if (zAdr == null)
			return naAdr;
		naAdr.setKodPocztowy(zAdr.getKodPocztowy());
		naAdr.setMiejscowość(zAdr.getMiejscowosc());
		naAdr.setUlica(zAdr.getUlica());
		naAdr.setNrDomu(zAdr.getNrDomu());
		naAdr.setNrMieszkania(zAdr.getNrLokalu());
		// The voivodeship goes through Wojewodztwo.wojewodztwoDoXml, so it arrives in the XML
		// type's form.
		naAdr.setWojewództwo(Wojewodztwo.wojewodztwoDoXml(zAdr.getWojewodztwo()));
		if (zLityTel!=null && !zLityTel.isEmpty()){
			// Numbers are joined into one field, for example "123, 456"; a null or empty list
			// leaves the phone unset.
			naAdr.setTelefon(zLityTel.stream().map(Telefon::getNumer).collect(Collectors.joining(", ")));
		}
		return naAdr;
	}
	
	
}
