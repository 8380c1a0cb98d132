/*
 * Checks form login against the seeded accounts, and a DAO query, on the context and test database
 * of TestAplikacji. The login test uses a session produced by a real login instead of the prepared
 * one, so the licence gate is still closed for it. The procedure test saves one procedure with a
 * coordinator and one without, and checks that only the second is found.
 */
package pl.ixranix.niebieskaKartaAplikacja;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestBuilders.formLogin;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import java.time.LocalDate;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ProceduraDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;

class LogowanieTest extends TestAplikacji {

    @Autowired
    private ProceduraDAO proceduraDAO;

    @Test
    void administratorLogujeSieILicencjaKierujeGoNaStroneLicencji() throws Exception {
        MockHttpSession sesjaLogowania = (MockHttpSession) mvc.perform(formLogin("/spring/login").user("admin").password("admin"))
                .andExpect(redirectedUrl("/spring/index"))
                .andReturn().getRequest().getSession();
        // The session from the real login has no LIC attribute, so the start page sends the
        // request on to the licence page.
        mvc.perform(MockMvcRequestBuilders.get("/spring/index").servletPath("/spring").session(sesjaLogowania))
                .andExpect(redirectedUrl("/spring/licencja"));
        // A wrong password and an unknown login both give the same error redirect.
        mvc.perform(formLogin("/spring/login").user("admin").password("zle"))
                .andExpect(redirectedUrl("/spring/login?error"));
        mvc.perform(formLogin("/spring/login").user("nieznany").password("admin"))
                .andExpect(redirectedUrl("/spring/login?error"));
    }

    @Test
    void proceduryBezKoordynatoraToDokladnieTeBezKoordynatora() {
        Procedura bez = new Procedura();
        bez.setDataRozpoczecia(LocalDate.now());
        proceduraDAO.zapisz(bez);
        Procedura z = new Procedura();
        z.setDataRozpoczecia(LocalDate.now());
        z.setKoordynator(admin);
        proceduraDAO.zapisz(z);
        // The test asserts only containment, since the database may hold other procedures without
        // a coordinator. allSatisfy then reloads each returned id to confirm that its coordinator
        // is null.
        assertThat(proceduraDAO.bezKoordynatora()).extracting(Procedura::getId)
                .contains(bez.getId()).doesNotContain(z.getId())
                .allSatisfy(id -> assertThat(proceduraDAO.znajdzPoId(id).getKoordynator()).isNull());
    }
}
