/*
 * Starts the full context without the session or user of TestAplikacji, so every request is
 * anonymous. The login page renders with a password field, and the start page redirects to it.
 */
package pl.ixranix.niebieskaKartaAplikacja;

import static org.hamcrest.Matchers.containsString;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrlPattern;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class StartTest {

    @Autowired
    private MockMvc mockMvc;

    @Test
    void stronaLogowaniaOtwieraSieIZatrzymujeAnonimowego() throws Exception {
        // servletPath("/spring") makes MockMvc treat /spring as the servlet path and the rest of
        // the URI as the path within it.
        mockMvc.perform(get("/spring/login").servletPath("/spring"))
                .andExpect(status().isOk())
                .andExpect(content().string(containsString("name=\"password\"")));
        // The pattern allows any prefix before /spring/login, so the check holds whether the
        // redirect is absolute or relative.
        mockMvc.perform(get("/spring/index").servletPath("/spring"))
                .andExpect(status().is3xxRedirection())
                .andExpect(redirectedUrlPattern("**/spring/login"));
    }
}
