/*
 * JPA converter that stores a Boolean in a text column as "T" or "N" and keeps null as null in
 * both directions.
 */
package pl.ixranix.niebieskaKartaAplikacja.utils;

import java.util.Objects;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang3.StringUtils;

@Converter
public class KonwerterLogic_T_N_Null_ToBoolean implements AttributeConverter<Boolean, String> {

	@Override
	public String convertToDatabaseColumn(@NotNull Boolean attribute) {
		return null != attribute ? (attribute ? "T" : "N") : null;
	}

	@Override
	public Boolean convertToEntityAttribute(String dbData) {
		// Null stays null; otherwise only a trimmed "T" gives true, and any other text, blank
		// included, gives false.
		return null != dbData ? Objects.equals(StringUtils.trimToNull(dbData), "T") : null;
	}
}
