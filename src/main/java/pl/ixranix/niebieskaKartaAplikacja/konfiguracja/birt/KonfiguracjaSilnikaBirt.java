package pl.ixranix.niebieskaKartaAplikacja.konfiguracja.birt;

import javax.annotation.PreDestroy;

import org.eclipse.birt.core.framework.Platform;
import org.eclipse.birt.report.engine.api.EngineConfig;
import org.eclipse.birt.report.engine.api.IReportEngine;
import org.eclipse.birt.report.engine.api.IReportEngineFactory;
import org.springframework.aop.framework.ProxyFactory;
import org.springframework.aop.target.AbstractLazyCreationTargetSource;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * The BIRT report engine. The bean is a proxy: the BIRT platform starts and the engine is made on
 * the first call, so a platform that cannot start fails that report, not the program's start.
 */
@Configuration
public class KonfiguracjaSilnikaBirt {

    private final AbstractLazyCreationTargetSource silnik = new AbstractLazyCreationTargetSource() {
        @Override
        protected Object createObject() throws Exception {
            EngineConfig config = new EngineConfig();
            Platform.startup(config);
            IReportEngineFactory factory = (IReportEngineFactory) Platform
                    .createFactoryObject(IReportEngineFactory.EXTENSION_REPORT_ENGINE_FACTORY);
            if (factory == null) {
                throw new IllegalStateException("Nie można uruchomić silnika raportów BIRT");
            }
            return factory.createReportEngine(config);
        }
    };

    /**
     * No destroy method is inferred (IReportEngine.shutdown would create the engine at close);
     * zamknij() ends an engine that was started.
     */
    @Bean(destroyMethod = "")
    public IReportEngine reportEngine() {
        return (IReportEngine) new ProxyFactory(IReportEngine.class, silnik).getProxy();
    }

    @PreDestroy
    public void zamknij() throws Exception {
        if (silnik.isInitialized()) {
            ((IReportEngine) silnik.getTarget()).destroy();
            Platform.shutdown();
        }
    }
}
