/*
 * Stores UUID entity attributes as strings; autoApply makes JPA use this converter for every UUID
 * attribute.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.konwertery;

import java.util.UUID;

import javax.persistence.Converter;

@Converter(autoApply = true)
public class UUIDAttributeConverter extends AbstractAttributeConverter<UUID, String> {

	public UUIDAttributeConverter() {
		// UUID.fromString throws IllegalArgumentException on malformed text.
		super(UUID::toString, UUID::fromString);
	}

}
