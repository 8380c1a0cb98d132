package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Kwartal with the whole year as a fifth choice. miesOd and miesDo are "MM-dd", to be appended to
 * a year.
 */
@Getter
@AllArgsConstructor
public enum KwartalRok {
    I("I kwartał", "w I kwartale", "01-01", "03-31"),
    II("II kwartał", "w II kwartale", "04-01", "06-30"),
    III("III kwartał", "w III kwartale", "07-01", "09-30"),
    IV("IV kwartał", "w IV kwartale", "10-01", "12-31"),
    YEAR("rok", "w roku", "01-01", "12-31");

    private final String label;
    private final String label2;
    private final String miesOd;
    private final String miesDo;
}
