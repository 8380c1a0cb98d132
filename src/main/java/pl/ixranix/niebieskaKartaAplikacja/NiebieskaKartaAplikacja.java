package pl.ixranix.niebieskaKartaAplikacja;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Start of the program: the DispatcherServlet runs under /spring (spring.mvc.servlet.path).
 */
@SpringBootApplication
@MapperScan("pl.ixranix.niebieskaKarta.mapper")
public class NiebieskaKartaAplikacja {

    public static void main(String[] args) {
        SpringApplication.run(NiebieskaKartaAplikacja.class, args);
    }
}
