package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.konwertery;

import java.util.function.Function;

import javax.persistence.AttributeConverter;

/**
 * Converter made of two functions, one each way. Null stays null in both directions, so the
 * functions never see it.
 *
 * @param <X> attribute type
 * @param <Y> column type
 */
public abstract class AbstractAttributeConverter<X, Y> implements AttributeConverter<X, Y> {

	private final Function<X, Y> doKolumny;
	private final Function<Y, X> doAtrybutu;

	protected AbstractAttributeConverter(Function<X, Y> doKolumny, Function<Y, X> doAtrybutu) {
		this.doKolumny = doKolumny;
		this.doAtrybutu = doAtrybutu;
	}

	@Override
	public Y convertToDatabaseColumn(X attribute) {
		return attribute == null ? null : doKolumny.apply(attribute);
	}

	@Override
	public X convertToEntityAttribute(Y dbData) {
		return dbData == null ? null : doAtrybutu.apply(dbData);
	}

}
