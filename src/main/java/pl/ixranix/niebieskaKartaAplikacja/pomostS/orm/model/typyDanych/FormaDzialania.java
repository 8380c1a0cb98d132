/*
 * Catalogue of actions taken, with codes 01 to 15 and 99 for other actions. Lombok generates the
 * constructor that stores each label and the getLabel accessor, while getKod turns the constant
 * name into the code exposed through Enumerated.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.apache.commons.lang3.StringUtils;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.converters.generic.Enumerated;

@RequiredArgsConstructor
@Getter
public enum FormaDzialania implements Enumerated<String> {
    KOD_01("powiadamianie i interwencje Policji"),
    KOD_02("powiadomienie prokuratury"),
    KOD_03("zatrzymanie"),
    KOD_04("dozór Policji"),
    KOD_05("wydanie zakazu kontaktowania się z określonymi osobami"),
    KOD_06("wydanie zakazu zbliżania się do określonych osób"),
    KOD_07("wydanie postanowienia o obowiązku opuszczenia lokalu zajmowanego wspólnie z pokrzywdzonym"),
    KOD_08("tymczasowe aresztowanie"),
    KOD_09("wszczęcie postępowania karnego lub innego postępowania sądowego"),
    KOD_10("poddanie wykonywania władzy rodzicielskiej stałemu nadzorowi kuratora sądowego"),
    KOD_11("odebranie dziecka w razie bezpośredniego zagrożenia życia lub zdrowia w związku z przemocą w rodzinie"),
    KOD_12("zobowiązanie do poddania się leczeniu odwykowemu"),
    KOD_13("leczenie innych uzależnień"),
    KOD_14("zobowiązanie do uczestnictwa w programach oddziaływań korekcyjno-edukacyjnych"),
    KOD_15("udzielono pomocy medycznej"),
    /**
     * The catch-all entry has code "99" rather than "16", so the codes are not contiguous and
     * cannot be rebuilt from ordinal().
     */
    KOD_99("inne działania");

    private final String label;

    @Override
    public String getKod() {
        // The two-digit suffix is returned as written, so KOD_07 gives "07".
        return StringUtils.substringAfterLast(this.name(), "KOD_");
    }

}
