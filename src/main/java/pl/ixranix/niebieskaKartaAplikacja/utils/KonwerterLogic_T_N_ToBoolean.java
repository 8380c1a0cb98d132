/*
 * JPA converter that stores a Boolean as "T" or "N" and always reads a non-null Boolean back.
 */
package pl.ixranix.niebieskaKartaAplikacja.utils;

import java.util.Objects;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang3.StringUtils;

@Converter
public class KonwerterLogic_T_N_ToBoolean implements AttributeConverter<Boolean, String> {

	@Override
	public String convertToDatabaseColumn(@NotNull Boolean attribute) {
		// The attribute must be non-null, because unboxing a null throws NullPointerException.
		return !attribute ? "N" : "T";
	}

	@Override
	public Boolean convertToEntityAttribute(String dbData) {
		// Null, blank and any text other than a trimmed "T" all read as false.
		return Objects.equals(StringUtils.trimToNull(dbData), "T");
	}
}
