/*
 * Builds, loads and saves the XML content of a card in the 20150120 format, picking one of four
 * variants (A, B, C, D) from the card's type. generujTrescXml fills the variant from the matching
 * generator bean, and wczytajTrescXml reads it from the card's file in the cards directory. zapisz
 * writes that variant back to the same file, first pruning incomplete list entries for A and B.
 * Generating and loading reuse the card's existing Karty20150120 holder, or create one if it has
 * none, so only the slot for the card's type changes. Any type outside A to D raises
 * IllegalArgumentException.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.karty;

import com.google.common.collect.Iterables;
import com.google.common.io.Files;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Path;

import javax.annotation.Nonnull;

import org.apache.commons.io.Charsets;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20150120.ParametryGenerowania;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20150120.a.KartyA;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20150120.b.KartyB;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20150120.c.KartyC;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20150120.d.KartyD;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karty20150120;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.repozytorium.Sciezki;
import pl.ixranix.niebieska_karta.v20150120.KartaMarshaller;

@Service
public class Karty20150120Service {

    @Autowired
    private Sciezki sciezki;

    @Autowired
    private KartyA kartyA;

    @Autowired
    private KartyB kartyB;

    @Autowired
    private KartyC kartyC;

    @Autowired
    private KartyD kartyD;

    public void generujTrescXml(@Nonnull Karta karta, @Nonnull ParametryGenerowania parametry) {
        // Reusing the existing holder keeps any other variant slots already set on it; a fresh
        // holder is made only when the card has none.
        Karty20150120 karty = karta.getKarty20150120() != null ? karta.getKarty20150120() : new Karty20150120();

        switch (karta.getTyp()) {
            case A:
                karty.setKartaA(kartyA.generuj(parametry));
                break;
            case B:
                karty.setKartaB(kartyB.generuj(parametry));
                break;
            case C:
                karty.setKartaC(kartyC.generuj(parametry));
                break;
            case D:
                karty.setKartaD(kartyD.generuj(parametry));
                break;
            default:
                throw new IllegalArgumentException("Nie zaimplementowano dla " + karta.getTyp());
        }

        // Assigning the holder back matters only when it was newly created above; an existing
        // holder is the same object.
        karta.setKarty20150120(karty);
    }

    public void wczytajTrescXml(@Nonnull Karta karta) throws Exception {
        // The stored file name is resolved against the cards directory, so it is a name relative
        // to that directory.
        Path plik = sciezki.katalogKartPath().resolve(karta.getPlik());
        Karty20150120 karty = karta.getKarty20150120() != null ? karta.getKarty20150120() : new Karty20150120();

        switch (karta.getTyp()) {
            case A:
                // unmarshal returns the common base type, so a file whose content is a different
                // variant than the card's type fails on this cast with ClassCastException.
                karty.setKartaA((pl.ixranix.niebieska_karta.v20150120.a.Karta) unmarshal(plik));
                break;
            case B:
                karty.setKartaB((pl.ixranix.niebieska_karta.v20150120.b.Karta) unmarshal(plik));
                break;
            case C:
                karty.setKartaC((pl.ixranix.niebieska_karta.v20150120.c.Karta) unmarshal(plik));
                break;
            case D:
                karty.setKartaD((pl.ixranix.niebieska_karta.v20150120.d.Karta) unmarshal(plik));
                break;
            default:
                throw new IllegalArgumentException("Nie zaimplementowano dla " + karta.getTyp());
        }

        karta.setKarty20150120(karty);
    }

    public void zapisz(@Nonnull Karta karta, @Nonnull Pracownik pracownik) throws Exception {

        Path plik = sciezki.katalogKartPath().resolve(karta.getPlik());
        // There is no null check here, so the holder must already have been filled by
        // generujTrescXml or wczytajTrescXml.
        Karty20150120 karty = karta.getKarty20150120();

        // Each case calls the private zapisz overload matching the getter's return type, which
        // decides which pruning rules apply.
        switch (karta.getTyp()) {
            case A:
                zapisz(karty.getKartaA(), plik);
                break;
            case B:
                zapisz(karty.getKartaB(), plik);
                break;
            case C:
                zapisz(karty.getKartaC(), plik);
                break;
            case D:
                zapisz(karty.getKartaD(), plik);
                break;
            default:
                throw new IllegalArgumentException("Nie zaimplementowano dla " + karta.getTyp());
        }
    }

    private pl.ixranix.niebieska_karta.v20150120.Karta unmarshal(@Nonnull Path plik) throws Exception {
        File file = plik.toFile();

        // The explicit existence check fails with the absolute path in the message, before any
        // reading starts.
        if (!file.exists()) {
            throw new FileNotFoundException("Nie można znaleźć pliku " + file.getAbsolutePath());
        }

        // The whole file is read into one UTF-8 string, which is then handed to KartaMarshaller.
        return KartaMarshaller.unmarshal(Files.toString(file, Charsets.UTF_8));
    }

    private void zapisz(@Nonnull pl.ixranix.niebieska_karta.v20150120.a.Karta karta, Path plik) throws Exception {
        // Family members in section 17 that lack a first or last name are removed in place, so the
        // caller's card also loses them. For example, entries (Jan, Kowalski) and ("", Nowak)
        // leave only the first.
        Iterables.removeIf(karta.getSekcja17().getRodzina(), o ->
                StringUtils.isEmpty(o.getImię()) || StringUtils.isEmpty(o.getNazwisko()));

        zapiszTrescXml(karta, plik);
    }

    private void zapisz(@Nonnull pl.ixranix.niebieska_karta.v20150120.b.Karta karta, Path plik) throws Exception {
        // Officers need both a first and a last name to be kept.
        Iterables.removeIf(karta.getKrok1().getPytanie6().getPolicjanci(), p ->
                StringUtils.isEmpty(p.getImię()) || StringUtils.isEmpty(p.getNazwisko()));

        // Local institutions are kept only if they have a non-empty name.
        Iterables.removeIf(karta.getKrok2().getPlacówkiUdzielającePomocy().getInstytucjeLokalne(), p ->
                StringUtils.isEmpty(p.getNazwa()));

        zapiszTrescXml(karta, plik);
    }

    /**
     * Variants C and D are written without pruning.
     */
    private void zapisz(@Nonnull pl.ixranix.niebieska_karta.v20150120.c.Karta karta, Path plik) throws Exception {
        zapiszTrescXml(karta, plik);
    }

    private void zapisz(@Nonnull pl.ixranix.niebieska_karta.v20150120.d.Karta karta, Path plik) throws Exception {
        zapiszTrescXml(karta, plik);
    }

    private void zapiszTrescXml(@Nonnull pl.ixranix.niebieska_karta.v20150120.Karta karta, Path plik) throws Exception {
        // The marshalled XML replaces the file's whole content, encoded as UTF-8.
        Files.write(KartaMarshaller.marshal(karta), plik.toFile(), Charsets.UTF_8);
    }
}
