/*
 * Builds a second, separate JPA setup for the Pomost S database, which is Firebird-backed.
 * Connection settings come from the pomost_s.db.* properties and feed the pomostSDataSource bean.
 * That data source is injected by qualifier into an entity manager factory that scans only the
 * pomostS ORM package and the threeten JPA package. Both beans carry explicit names so that other
 * configuration can pick them out from any other data sources in the context.
 * @EnableTransactionManagement turns on processing of @Transactional, but no transaction manager
 * is declared here.
 */
package pl.ixranix.niebieskaKartaAplikacja.konfiguracja;

import com.google.common.collect.ImmutableMap;

import javax.sql.DataSource;

import org.hibernate.cfg.AvailableSettings;
import org.hibernate.dialect.Dialect;
import org.hibernate.dialect.FirebirdDialect;
import org.hibernate.jpa.HibernatePersistenceProvider;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.orm.jpa.vendor.HibernateJpaDialect;
import org.springframework.orm.jpa.vendor.HibernateJpaVendorAdapter;
import org.springframework.transaction.annotation.EnableTransactionManagement;

@Configuration
@EnableTransactionManagement
public class KonfiguracjaBazyPomostuS {

    /**
     * The JDBC driver class is named as a string, so the Firebird driver has to be on the runtime
     * classpath; the data source fails when it loads the class otherwise.
     */
    private static final String DB_DRIVER = "org.firebirdsql.jdbc.FBDriver";
    private static final Class<? extends Dialect> DB_DIALECT_CLASS = FirebirdDialect.class;

    /**
     * These placeholders have no defaults, so startup fails if any pomost_s.db property is
     * missing.
     */
    @Value(value = "${pomost_s.db.url}")
    private String url;

    @Value(value = "${pomost_s.db.username}")
    private String username;

    @Value(value = "${pomost_s.db.password}")
    private String password;

    @Bean(name = "pomostSDataSource")
    public DataSource pomostSDataSource() {
        // DriverManagerDataSource does no pooling and opens a new physical connection on every
        // getConnection call.
        DriverManagerDataSource dataSource = new DriverManagerDataSource();
        dataSource.setDriverClassName(DB_DRIVER);
        dataSource.setUrl(url);
        dataSource.setUsername(username);
        dataSource.setPassword(password);
        return dataSource;
    }

    @Bean(name = "pomostSEntityManagerFactory")
    public LocalContainerEntityManagerFactoryBean pomostEntityManagerFactory(
            @Qualifier("pomostSDataSource") DataSource pomostDataSource) {
        LocalContainerEntityManagerFactoryBean entityManagerFactoryBean
                = new LocalContainerEntityManagerFactoryBean();
        // The @Qualifier on the parameter binds this exact data source, so entities of this unit
        // never go to another database.
        entityManagerFactoryBean.setDataSource(pomostDataSource);
        entityManagerFactoryBean.setPersistenceProviderClass(HibernatePersistenceProvider.class);
        // Only entities in these two packages join the SPomostPU unit; an entity class placed
        // anywhere else is invisible to this factory.
        entityManagerFactoryBean.setPackagesToScan("pl.ixranix.niebieskaKartaAplikacja.pomostS.orm",
                "com.github.marschall.threeten.jpa");
        entityManagerFactoryBean.setPersistenceUnitName("SPomostPU");
        entityManagerFactoryBean.setJpaVendorAdapter(new HibernateJpaVendorAdapter());
        entityManagerFactoryBean.setJpaDialect(new HibernateJpaDialect());
        // The Hibernate dialect is set from DB_DIALECT_CLASS by class name, and SQL logging is
        // turned off for this unit.
        entityManagerFactoryBean.setJpaPropertyMap(
                ImmutableMap.of(
                        AvailableSettings.DIALECT,
                        DB_DIALECT_CLASS.getName(),
                        AvailableSettings.SHOW_SQL,
                        false
                )
        );
        return entityManagerFactoryBean;
    }
}
