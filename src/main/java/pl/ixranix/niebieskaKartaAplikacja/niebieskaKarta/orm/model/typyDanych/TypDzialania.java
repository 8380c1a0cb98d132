/*
 * Enumerates the kinds of action that can be recorded in a case, each constant carrying a Polish
 * display text that the Lombok-generated constructor stores and getLabel() returns. The constants
 * are plain data; nothing in this enum converts them to or from text.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
@Getter
public enum TypDzialania {
    POW_POL("powiadomienie Policji"),
    POM_SOC("udzielenie pomocy socjalnej"),
    POM_MED("udzielenie pomocy medycznej"),
    UM_W_PLAC("zapewnienie jej miejsca w placówce całodobowej"),
    ODEB_DZIECKA("odebranie dziecka w sytuacji bezpośredniego zagrożenia jego życia lub zdrowia"),
    WIZ_MONIT("wizyta monitorująca"),
    TELEFON_DO_SPRAWCY("kontakt telefoniczny ze sprawcą przemocy"),
    TELEFON_DO_OFIARY("kontakt telefoniczny z ofiarą przemocy"),
    WNI_DO_SADU_SYT_RODZ("wniosek do sądu o wgląd w sytuację rodziny"),
    ZAW_DO_PROKUR_PODEJ_PRZEM("zawiadomienie do prokuratury o podejrzeniu wystąpienia przestępstwa"),
    NAKAZ_OPUSZCZENIA_LOKALU("wydanie nakazu opuszczenia lokalu"),
    ZAKAZ_ZGLIZANIA_SIE("wydanie zakazu zbliżania się"),
    SKIER_DO_GKRPA("skierowanie do Gminnej Komisji Rozwiązywania Problemów Alkoholowych"),
    WNI_POSZERZENIE_SKLADU_GRUPY("wniosek o poszerzenia składu grupy diagnostyczno-pomocowej"),
    /**
     * The three *_POZA_TEREN constants share the same label prefix and differ only in which party
     * changes address, so code showing just the start of a label cannot tell them apart.
     */
    RODZINA_POZA_TEREN("przekazanie procedury NK zgodnie z właściwością miejscową: rodzina zmienia adres pobytu"),
    SPRAWCA_POZA_TEREN("przekazanie procedury NK zgodnie z właściwością miejscową: sprawca zmienia adres pobytu, ofiara pozostaje"),
    OFIARA_POZA_TEREN("przekazanie procedury NK zgodnie z właściwością miejscową: ofiara zmienia adres pobytu, sprawca pozostaje"),
    INNE("inne");

    /**
     * Set once per constant from the argument in its declaration; each label is a full sentence
     * fragment meant for display, not a short code.
     */
    private String label;
}
