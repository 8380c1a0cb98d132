package pl.ixranix.niebieskaKartaAplikacja.konfiguracja;

import javax.persistence.EntityManagerFactory;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Configuration;
import org.springframework.orm.jpa.support.OpenEntityManagerInViewInterceptor;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * The import services read the lazy collections of the POMOST "S" entities (a card's persons, forms
 * of violence, actions...) after the DAO query has returned, outside any transaction; so during an
 * import request the SPomostPU entity manager stays open, as spring.jpa.open-in-view does for the
 * program's own unit.
 */
@Configuration
public class KonfiguracjaImportuPomostuS implements WebMvcConfigurer {

    @Autowired
    @Qualifier("pomostSEntityManagerFactory")
    private EntityManagerFactory pomostSEntityManagerFactory;

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        OpenEntityManagerInViewInterceptor interceptor = new OpenEntityManagerInViewInterceptor();
        interceptor.setEntityManagerFactory(pomostSEntityManagerFactory);
        registry.addWebRequestInterceptor(interceptor).addPathPatterns("/importSPomost/**");
    }
}
