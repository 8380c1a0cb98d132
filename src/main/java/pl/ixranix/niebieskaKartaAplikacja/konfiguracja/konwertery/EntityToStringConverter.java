/*
 * Spring converter that turns any JPA entity of the niebieskaEntityManagerFactory unit into a
 * String holding its primary key. getConvertibleTypes claims every Object-to-String pair, and
 * matches narrows that to types the metamodel knows as entities. convert then reads the identifier
 * and hands it back to the ConversionService for the final String form.
 */
package pl.ixranix.niebieskaKartaAplikacja.konfiguracja.konwertery;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

import javax.persistence.EntityManagerFactory;
import javax.persistence.PersistenceUnitUtil;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Lazy;
import org.springframework.core.convert.ConversionService;
import org.springframework.core.convert.TypeDescriptor;
import org.springframework.core.convert.converter.ConditionalGenericConverter;
import org.springframework.stereotype.Service;

@Service
public class EntityToStringConverter implements ConditionalGenericConverter {


    @Autowired
    @Qualifier("niebieskaEntityManagerFactory")
    private EntityManagerFactory entityManagerFactory;
    @Autowired
    @Lazy
    private ConversionService conversionService;

    @Override
    public boolean matches(TypeDescriptor sourceType, TypeDescriptor targetType) {
        try {
            // Metamodel.entity throws IllegalArgumentException for a class that is not a managed
            // entity, and that is turned into false.
            entityManagerFactory.getMetamodel().entity(sourceType.getType());
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public Set<ConvertiblePair> getConvertibleTypes() {
        return ImmutableSet.of(new ConvertiblePair(Object.class, String.class));
    }

    @Override
    public Object convert(Object source, TypeDescriptor sourceType, TypeDescriptor targetType) {
        if (source != null) {
            PersistenceUnitUtil util = entityManagerFactory.getPersistenceUnitUtil();
            Object identifier = util.getIdentifier(source);
            // The identifier goes through the conversion service, e.g. a Long id 15 becomes "15".
            return conversionService.convert(identifier, targetType.getType());
        }
        // A null entity converts to an empty string, not to null.
        return "";
    }

}
