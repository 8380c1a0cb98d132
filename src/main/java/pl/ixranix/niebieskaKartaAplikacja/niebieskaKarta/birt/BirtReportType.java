package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.birt;

/**
 * Output format of a BIRT report (Birt maps it to the engine's format name).
 */
public enum BirtReportType {
    HTML, PDF
}
