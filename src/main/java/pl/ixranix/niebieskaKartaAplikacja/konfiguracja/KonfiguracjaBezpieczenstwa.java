package pl.ixranix.niebieskaKartaAplikacja.konfiguracja;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.method.configuration.EnableGlobalMethodSecurity;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.core.GrantedAuthorityDefaults;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.web.SecurityFilterChain;
import org.springframework.web.servlet.config.annotation.ViewControllerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Form login at /spring/login. Authorities are the Rola names as they are, so hasRole('X') is
 * checked against X without a ROLE_ prefix.
 */
@Configuration
@EnableGlobalMethodSecurity(prePostEnabled = true)
public class KonfiguracjaBezpieczenstwa implements WebMvcConfigurer {

    private static final String LOGIN_PAGE = "/spring/login";

    @Bean
    public BCryptPasswordEncoder passwordEncoder() {
        return new BCryptPasswordEncoder();
    }

    @Bean
    public GrantedAuthorityDefaults grantedAuthorityDefaults() {
        return new GrantedAuthorityDefaults("");
    }

    @Bean
    public SecurityFilterChain securityFilterChain(HttpSecurity http) throws Exception {
        http.authorizeRequests()
                .antMatchers(LOGIN_PAGE, "/spring/error").permitAll()
                .anyRequest().authenticated()
                .and().formLogin().loginPage(LOGIN_PAGE).defaultSuccessUrl("/spring/index")
                .and().logout().logoutUrl("/spring/logout").logoutSuccessUrl(LOGIN_PAGE);
        return http.build();
    }

    @Override
    public void addViewControllers(ViewControllerRegistry registry) {
        registry.addViewController("/login").setViewName("login");
    }
}
