package pl.ixranix.niebieskaKartaAplikacja;

import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.user;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ZespolDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;

/**
 * The program's context on the test database, and a session of the seeded administrator that
 * begins behind the licence check: the session carries LIC = 1, the attribute LicencjaFilter
 * stores after a valid check (set here, in test code only), and the chosen team.
 */
@SpringBootTest
@AutoConfigureMockMvc
public abstract class TestAplikacji {

    @Autowired
    protected MockMvc mvc;

    @Autowired
    protected PracownikDAO pracownikDAO;

    @Autowired
    protected ZespolDAO zespolDAO;

    protected MockHttpSession sesja;

    protected Pracownik admin;

    @BeforeEach
    void zaloguj() {
        admin = pracownikDAO.znajdzPoLoginie("admin");
        sesja = new MockHttpSession();
        sesja.setAttribute("LIC", 1);
        // the seeded interdisciplinary team, as chosen at /wyborZI once other teams exist
        sesja.setAttribute("Z_I", zespolDAO.znajdzPoId(1L));
    }

    /** GET of a path under /spring, e.g. get("/osoby?typFormularza=lISTA_OSOB"). */
    protected ResultActions get(String sciezka) throws Exception {
        return wykonaj(MockMvcRequestBuilders.get("/spring" + sciezka));
    }

    /** POST of a form under /spring: pairs of name and value. */
    protected ResultActions post(String sciezka, String... pola) throws Exception {
        MockHttpServletRequestBuilder zadanie = MockMvcRequestBuilders.post("/spring" + sciezka).with(csrf());
        for (int i = 0; i < pola.length; i += 2) {
            zadanie.param(pola[i], pola[i + 1]);
        }
        return wykonaj(zadanie);
    }

    protected ResultActions wykonaj(MockHttpServletRequestBuilder zadanie) throws Exception {
        return mvc.perform(zadanie.servletPath("/spring").session(sesja).with(user(admin)));
    }
}
