/*
 * Builds the program's primary JPA stack on the db.* connection: a DataSource from the three
 * injected properties, a Hibernate entity manager factory on that source, and a JPA transaction
 * manager on that factory. Spring creates them in this order through the bean method parameters.
 * Because each bean is @Primary, it is the one chosen wherever a DataSource, entity manager
 * factory or transaction manager is injected without a qualifier, even though other configurations
 * declare beans of the same types.
 */
package pl.ixranix.niebieskaKartaAplikacja.konfiguracja;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManagerFactory;
import javax.sql.DataSource;

import org.hibernate.cfg.AvailableSettings;
import org.hibernate.dialect.FirebirdDialect;
import org.hibernate.jpa.HibernatePersistenceProvider;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.orm.jpa.JpaProperties;
import org.springframework.boot.jdbc.DataSourceBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.orm.jpa.vendor.HibernateJpaDialect;
import org.springframework.orm.jpa.vendor.HibernateJpaVendorAdapter;

/**
 * The program's own Firebird database (db.*), in the pattern of KonfiguracjaBazyPomostuS. Its beans
 * are primary; Liquibase and MyBatis use its data source.
 */
@Configuration
public class KonfiguracjaBazy {

    /**
     * No default is given in any of the three placeholders, so a missing db.url, db.username or
     * db.password key stops the context at startup instead of producing a bean with a null value.
     */
    @Value(value = "${db.url}")
    private String url;

    @Value(value = "${db.username}")
    private String username;

    @Value(value = "${db.password}")
    private String password;

    @Bean
    @Primary
    public DataSource dataSource() {
        // No driver class is set, so DataSourceBuilder infers the driver from the URL and uses the
        // pool implementation it finds on the classpath.
        return DataSourceBuilder.create().url(url).username(username).password(password).build();
    }

    @Bean(name = "niebieskaEntityManagerFactory")
    @Primary
    public LocalContainerEntityManagerFactoryBean niebieskaEntityManagerFactory(DataSource dataSource, JpaProperties jpaProperties) {
        LocalContainerEntityManagerFactoryBean entityManagerFactoryBean = new LocalContainerEntityManagerFactoryBean();
        entityManagerFactoryBean.setDataSource(dataSource);
        entityManagerFactoryBean.setPersistenceProviderClass(HibernatePersistenceProvider.class);
        // Never the pomost/pomostS packages: their entities belong to the legacy databases.
        entityManagerFactoryBean.setPackagesToScan("pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm",
                "com.github.marschall.threeten.jpa");
        entityManagerFactoryBean.setPersistenceUnitName("TTNiebieskaKartaPU");
        entityManagerFactoryBean.setJpaVendorAdapter(new HibernateJpaVendorAdapter());
        entityManagerFactoryBean.setJpaDialect(new HibernateJpaDialect());
        // The spring.jpa.properties map is copied into a mutable HashMap so the dialect can be
        // added to it. The put below overwrites any dialect that was configured there.
        Map<String, Object> properties = new HashMap<>(jpaProperties.getProperties());
        properties.put(AvailableSettings.DIALECT, FirebirdDialect.class.getName());
        entityManagerFactoryBean.setJpaPropertyMap(properties);
        return entityManagerFactoryBean;
    }

    @Bean
    @Primary
    public JpaTransactionManager transactionManager(@Qualifier("niebieskaEntityManagerFactory") EntityManagerFactory entityManagerFactory) {
        return new JpaTransactionManager(entityManagerFactory);
    }
}
