package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.konwertery;

import javax.persistence.Converter;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.NIP;

/**
 * autoApply stores every NIP attribute as its ten digits. A stored value that fails the check digit
 * makes loading the row fail.
 */
@Converter(autoApply = true)
public class NIPAttributeConverter extends AbstractAttributeConverter<NIP, String> {

	public NIPAttributeConverter() {
		super(NIP::value, NIP::valueOf);
	}

}
