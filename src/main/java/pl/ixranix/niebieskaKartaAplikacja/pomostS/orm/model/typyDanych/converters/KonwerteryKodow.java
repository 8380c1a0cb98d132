/*
 * Collects one JPA converter per POMOST "S" dictionary enum. Each is a thin subclass of
 * AbstractEnumeratedConverter, and its constructor only hands its enum class to the shared base.
 * Because every one is marked autoApply, the persistence provider uses it for each entity
 * attribute of that exact enum type, such as Dzialanie.formaDzialania or
 * Zachowanie.formaZachowania, with no @Convert on the field. The outer class only groups them. The
 * nested classes are static so the provider can create them on their own.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.converters;

import javax.persistence.Converter;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.CzasTrwaniaPrzemocy;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.FormaDzialania;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.FormaDzialaniaPolicja;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.FormaPrzemocy;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.FormaPrzemocy2023;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.FormaZachowania;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.PowodZakonczenia;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.RodzajInterwencji;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.RodzajOsoby;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.RodzajPlacowki;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.RodzajRelacji;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.StanZdrowiaHigieny;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.StopienPokrewienstwa;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.WszczecieProceduryPrzez;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.converters.generic.AbstractEnumeratedConverter;

/**
 * The dictionaries of POMOST "S" store their codes (getKod) in the columns; the entities map the
 * enums without @Convert, so these converters apply to every attribute of their enum type.
 */
public final class KonwerteryKodow {

    /**
     * The private constructor keeps the holder from ever being instantiated; only its nested
     * converters are created.
     */
    private KonwerteryKodow() {
    }

    /**
     * autoApply binds this converter to the declared attribute type, so it must stay the only
     * auto-applied converter for CzasTrwaniaPrzemocy.
     */
    @Converter(autoApply = true)
    public static class CzasTrwaniaPrzemocyKonwerter extends AbstractEnumeratedConverter<CzasTrwaniaPrzemocy, String> {
        /**
         * The JPA provider calls this public no-argument constructor. Passing the Class literal
         * gives the generic base the enum type that erasure removes from the type parameter.
         */
        public CzasTrwaniaPrzemocyKonwerter() {
            super(CzasTrwaniaPrzemocy.class);
        }
    }

    /**
     * Used by Dzialanie.formaDzialania in the model package.
     */
    @Converter(autoApply = true)
    public static class FormaDzialaniaKonwerter extends AbstractEnumeratedConverter<FormaDzialania, String> {
        public FormaDzialaniaKonwerter() {
            super(FormaDzialania.class);
        }
    }

    /**
     * FormaDzialaniaPolicja is a separate type from FormaDzialania, so the two converters never
     * compete for the same attribute.
     */
    @Converter(autoApply = true)
    public static class FormaDzialaniaPolicjaKonwerter extends AbstractEnumeratedConverter<FormaDzialaniaPolicja, String> {
        public FormaDzialaniaPolicjaKonwerter() {
            super(FormaDzialaniaPolicja.class);
        }
    }

    @Converter(autoApply = true)
    public static class FormaPrzemocyKonwerter extends AbstractEnumeratedConverter<FormaPrzemocy, String> {
        public FormaPrzemocyKonwerter() {
            super(FormaPrzemocy.class);
        }
    }

    /**
     * FormaPrzemocy2023 is a distinct enum from FormaPrzemocy, so it needs its own converter;
     * auto-apply matches the declared type exactly.
     */
    @Converter(autoApply = true)
    public static class FormaPrzemocy2023Konwerter extends AbstractEnumeratedConverter<FormaPrzemocy2023, String> {
        public FormaPrzemocy2023Konwerter() {
            super(FormaPrzemocy2023.class);
        }
    }

    /**
     * Used by Zachowanie.formaZachowania.
     */
    @Converter(autoApply = true)
    public static class FormaZachowaniaKonwerter extends AbstractEnumeratedConverter<FormaZachowania, String> {
        public FormaZachowaniaKonwerter() {
            super(FormaZachowania.class);
        }
    }

    @Converter(autoApply = true)
    public static class PowodZakonczeniaKonwerter extends AbstractEnumeratedConverter<PowodZakonczenia, String> {
        public PowodZakonczeniaKonwerter() {
            super(PowodZakonczenia.class);
        }
    }

    @Converter(autoApply = true)
    public static class RodzajInterwencjiKonwerter extends AbstractEnumeratedConverter<RodzajInterwencji, String> {
        public RodzajInterwencjiKonwerter() {
            super(RodzajInterwencji.class);
        }
    }

    @Converter(autoApply = true)
    public static class RodzajOsobyKonwerter extends AbstractEnumeratedConverter<RodzajOsoby, String> {
        public RodzajOsobyKonwerter() {
            super(RodzajOsoby.class);
        }
    }

    /**
     * Used by OsobaPrzeciwdzialajacaPrzemocy.rodzajPlacowki.
     */
    @Converter(autoApply = true)
    public static class RodzajPlacowkiKonwerter extends AbstractEnumeratedConverter<RodzajPlacowki, String> {
        public RodzajPlacowkiKonwerter() {
            super(RodzajPlacowki.class);
        }
    }

    @Converter(autoApply = true)
    public static class RodzajRelacjiKonwerter extends AbstractEnumeratedConverter<RodzajRelacji, String> {
        public RodzajRelacjiKonwerter() {
            super(RodzajRelacji.class);
        }
    }

    @Converter(autoApply = true)
    public static class StanZdrowiaHigienyKonwerter extends AbstractEnumeratedConverter<StanZdrowiaHigieny, String> {
        public StanZdrowiaHigienyKonwerter() {
            super(StanZdrowiaHigieny.class);
        }
    }

    @Converter(autoApply = true)
    public static class StopienPokrewienstwaKonwerter extends AbstractEnumeratedConverter<StopienPokrewienstwa, String> {
        public StopienPokrewienstwaKonwerter() {
            super(StopienPokrewienstwa.class);
        }
    }

    @Converter(autoApply = true)
    public static class WszczecieProceduryPrzezKonwerter extends AbstractEnumeratedConverter<WszczecieProceduryPrzez, String> {
        public WszczecieProceduryPrzezKonwerter() {
            super(WszczecieProceduryPrzez.class);
        }
    }
}
