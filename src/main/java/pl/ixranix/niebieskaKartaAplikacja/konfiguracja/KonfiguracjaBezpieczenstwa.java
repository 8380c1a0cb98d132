/*
 * Configures Spring Security and two MVC hooks. A filter chain lets the login and error pages
 * through and requires authentication for every other request. It also supplies a BCrypt password
 * encoder, an empty role prefix, a view controller that renders the login page, and a resolver for
 * the principal argument. After a successful form login, the injected AuthenticationSuccessHandler
 * bean runs instead of the default redirect, and logout returns the user to the login page.
 */
package pl.ixranix.niebieskaKartaAplikacja.konfiguracja;

import java.util.List;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.method.configuration.EnableGlobalMethodSecurity;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.core.GrantedAuthorityDefaults;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.web.SecurityFilterChain;
import org.springframework.security.web.authentication.AuthenticationSuccessHandler;
import org.springframework.security.web.bind.support.AuthenticationPrincipalArgumentResolver;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.servlet.config.annotation.ViewControllerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Form login at /spring/login. Authorities are the Rola names as they are, so hasRole('X') is
 * checked against X without a ROLE_ prefix.
 */
@Configuration
@EnableGlobalMethodSecurity(prePostEnabled = true)
public class KonfiguracjaBezpieczenstwa implements WebMvcConfigurer {

    /**
     * This is the full request path including the /spring servlet prefix, because security
     * matchers see the whole path. It serves both as a permitted matcher and as the form login
     * page.
     */
    private static final String LOGIN_PAGE = "/spring/login";

    @Bean
    public BCryptPasswordEncoder passwordEncoder() {
        // Stored user passwords must be BCrypt hashes, or login never matches.
        return new BCryptPasswordEncoder();
    }

    @Bean
    public GrantedAuthorityDefaults grantedAuthorityDefaults() {
        return new GrantedAuthorityDefaults("");
    }

    @Bean
    public SecurityFilterChain securityFilterChain(HttpSecurity http, AuthenticationSuccessHandler ustawieniaSesji) throws Exception {
        // The permitAll rules must come before anyRequest(), which Spring Security requires to be
        // the last matcher.
        http.authorizeRequests()
                .antMatchers(LOGIN_PAGE, "/spring/error").permitAll()
                .anyRequest().authenticated()
                .and().formLogin().loginPage(LOGIN_PAGE).successHandler(ustawieniaSesji)
                .and().logout().logoutUrl("/spring/logout").logoutSuccessUrl(LOGIN_PAGE);
        return http.build();
    }

    @Override
    public void addViewControllers(ViewControllerRegistry registry) {
        // The path has no /spring prefix because view controllers map paths inside the
        // DispatcherServlet, which already runs under /spring. The request arrives as
        // /spring/login.
        registry.addViewController("/login").setViewName("login");
    }

    /** Handlers that take the principal through the older web.bind @AuthenticationPrincipal. */
    @Override
    @SuppressWarnings("deprecation")
    public void addArgumentResolvers(List<HandlerMethodArgumentResolver> resolvers) {
        resolvers.add(new AuthenticationPrincipalArgumentResolver());
    }
}
