/*
 * Declares a second, non-primary JPA stack for the pomost.db.* Firebird database: a DataSource
 * built from the three properties and a Hibernate entity manager factory on that source. Both
 * beans carry explicit names, so any consumer must select them with @Qualifier; an unqualified
 * injection gets the @Primary beans instead. The factory scans only the pomost orm package and the
 * threeten converters. Its property map is fixed in this class rather than taken from spring.jpa
 * properties, and no transaction manager is declared here.
 */
package pl.ixranix.niebieskaKartaAplikacja.konfiguracja;

import com.google.common.collect.ImmutableMap;

import javax.sql.DataSource;

import org.hibernate.cfg.AvailableSettings;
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

/**
 * Persistence unit TTPomocPU of the TT POMOC database (pomost.db.*), read by pomost/orm. In the
 * pattern of KonfiguracjaBazyPomostuS: beans with explicit "pomost" names, no pooling.
 */
@Configuration
public class KonfiguracjaBazyPomostu {

    @Value(value = "${pomost.db.url}")
    private String url;

    @Value(value = "${pomost.db.username}")
    private String username;

    @Value(value = "${pomost.db.password}")
    private String password;

    @Bean(name = "pomostDataSource")
    public DataSource pomostDataSource() {
        // DriverManagerDataSource opens a new physical connection on every getConnection call, so
        // each use of this unit pays for a fresh Firebird connection.
        DriverManagerDataSource dataSource = new DriverManagerDataSource();
        // The driver class is named explicitly. If that class is not on the classpath, creating
        // this bean fails.
        dataSource.setDriverClassName("org.firebirdsql.jdbc.FBDriver");
        dataSource.setUrl(url);
        dataSource.setUsername(username);
        dataSource.setPassword(password);
        return dataSource;
    }

    @Bean(name = "pomostEntityManagerFactory")
    public LocalContainerEntityManagerFactoryBean pomostEntityManagerFactory(
            @Qualifier("pomostDataSource") DataSource pomostDataSource) {
        LocalContainerEntityManagerFactoryBean entityManagerFactoryBean
                = new LocalContainerEntityManagerFactoryBean();
        entityManagerFactoryBean.setDataSource(pomostDataSource);
        entityManagerFactoryBean.setPersistenceProviderClass(HibernatePersistenceProvider.class);
        entityManagerFactoryBean.setPackagesToScan("pl.ixranix.niebieskaKartaAplikacja.pomost.orm",
                "com.github.marschall.threeten.jpa");
        entityManagerFactoryBean.setPersistenceUnitName("TTPomocPU");
        entityManagerFactoryBean.setJpaVendorAdapter(new HibernateJpaVendorAdapter());
        entityManagerFactoryBean.setJpaDialect(new HibernateJpaDialect());
        // ImmutableMap fixes these two settings only. Any spring.jpa.properties, including
        // show-sql, are not applied to this unit.
        entityManagerFactoryBean.setJpaPropertyMap(ImmutableMap.of(
                AvailableSettings.DIALECT, FirebirdDialect.class.getName(),
                AvailableSettings.SHOW_SQL, false));
        return entityManagerFactoryBean;
    }
}
