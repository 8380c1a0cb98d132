/*
 * Spring converter that works the other way round from EntityToStringConverter: it turns a String
 * holding a primary key into the JPA entity it identifies. Every String-to-Object pair is claimed,
 * and matches keeps only targets that the metamodel knows as entities. convert reads the target's
 * id type from the metamodel, converts the string to that type through the ConversionService, and
 * loads the row with the EntityManager.
 */
package pl.ixranix.niebieskaKartaAplikacja.konfiguracja.konwertery;

import com.google.common.base.Strings;
import com.google.common.collect.ImmutableSet;

import java.util.Set;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.PersistenceContext;
import javax.persistence.metamodel.EntityType;
import javax.persistence.metamodel.Metamodel;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Lazy;
import org.springframework.core.convert.ConversionService;
import org.springframework.core.convert.TypeDescriptor;
import org.springframework.core.convert.converter.ConditionalGenericConverter;
import org.springframework.stereotype.Service;

@Service
public class StringToEntityConverter implements ConditionalGenericConverter {

    /**
     * Container-managed EntityManager of the TTNiebieskaKartaPU unit, used here only for the
     * lookup by id.
     */
    @PersistenceContext(unitName = "TTNiebieskaKartaPU")
    private EntityManager entityManager;
    @Autowired
    @Qualifier("niebieskaEntityManagerFactory")
    private EntityManagerFactory entityManagerFactory;
    @Autowired
    @Lazy
    private ConversionService conversionService;

    @Override
    public boolean matches(TypeDescriptor sourceType, TypeDescriptor targetType) {
        try {
            entityManagerFactory.getMetamodel().entity(targetType.getType());
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public Set<ConvertiblePair> getConvertibleTypes() {
        return ImmutableSet.of(new ConvertiblePair(String.class, Object.class));
    }

    @Override
    public Object convert(Object source, TypeDescriptor sourceType, TypeDescriptor targetType) {
        String _source = (String) source;
        // Null or empty input returns null without any lookup.
        if (!Strings.isNullOrEmpty(_source)) {
            Metamodel metamodel = entityManagerFactory.getMetamodel();
            EntityType<?> entity = metamodel.entity(targetType.getType());
            // Java type of the entity's id attribute, e.g. Long.
            Class<?> idType = entity.getIdType().getJavaType();
            // For example, "42" with a Long id type becomes 42L.
            Object idValue = conversionService.convert(source, idType);
            // EntityManager.find returns null when no row has that id.
            return entityManager.find(targetType.getType(), idValue);
        }
        return null;
    }

}
