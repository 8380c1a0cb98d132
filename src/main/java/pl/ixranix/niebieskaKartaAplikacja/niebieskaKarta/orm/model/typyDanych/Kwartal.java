/*
 * Lists the four calendar quarters. Each has a display label, a label for use after "in", and its
 * first and last day as "MM-dd" strings.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych;

/**
 * @description Enum do obsługi kwartałów
 */
public enum Kwartal {
    I("I kwartał","w I kwartale","01-01","03-31"),
    II("II kwartał", "w II kwartale", "04-01", "06-30"),
    III("III kwartał", "w III kwartale", "07-01", "09-30"),
    IV("IV kwartał","w IV kwartale", "10-01", "12-31");

    private String label;
    private String label2;
    /**
     * Start and end days hold no year and are inclusive: II covers "04-01" through "06-30".
     */
    private String miesOd;
    private String miesDo;

    public String getLabel() {
        return label;
    }
    public String getLabel2()
    {
        return label2;
    }
    public String getMiesOd() {return miesOd; }
    public String getMiesDo() { return miesDo; }

    Kwartal(String label, String label2, String miesOd, String miesDo){
        this.label = label;
        this.label2 = label2;
        this.miesOd = miesOd;
        this.miesDo = miesDo;
    }
}
