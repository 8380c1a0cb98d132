/*
 * JPA converter that stores a Boolean in an integer column as 1 for true and 0 for false.
 */
package pl.ixranix.niebieskaKartaAplikacja.utils;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;
import javax.validation.constraints.NotNull;

@Converter
public class KonwerterSmallintToBoolean implements AttributeConverter<Boolean, Integer> {

	@Override
	public Integer convertToDatabaseColumn(@NotNull Boolean attribute) {
		return !attribute ? 0 : 1;
	}

	@Override
	public Boolean convertToEntityAttribute(Integer dbData) {
		// Null and 0 read as false, and any other value, such as 2 or -1, reads as true.
		return dbData != null && dbData != 0;
	}
}
