/*
 * Lists the kinds of body that can start the procedure. Each constant carries a fixed Polish
 * display label, which is set in the constructor and read with getLabel.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych;

public enum PodmiotInicjujacyProcedure {
    JOPS("Jednostka organizacyjne pomocy społecznej"),
    GKRPA("Gminna Komisja Rozwiązywania Problemów Alkoholowych"),
    POLICJA("Policja"),
    OSWIATA("Jednostra oświatowa"),
    OCHR_ZDR("Jednostra ochrony zdrowia"),
    KURATOR("Kurator sądowy"),
    INNY_PODMIOT("Inny podmiot działający na rzecz przeciwdziałania przemocy");

    /**
     * Assigned once per constant and never changed by the shown code.
     */
    private String label;

    PodmiotInicjujacyProcedure(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

}
