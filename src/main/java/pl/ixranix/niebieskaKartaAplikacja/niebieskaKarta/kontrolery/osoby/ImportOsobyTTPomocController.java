/*
 * Spring MVC controller that lists persons from the external TT POMOC database and imports
 * selected ones into this application. The GET handler loads every external person, sorts the list
 * by surname and name, and renders the import view with an empty Osoba as the form object. The
 * POST handler reads the selected external ids and the chosen type from that form object. It skips
 * ids already imported and maps each remaining person field by field into an OsobaSnapshot. It
 * saves each snapshot through the victim or the aggressor service, then redirects back to the GET
 * handler with the number of persons saved.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.osoby;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.common.util.AlphanumComparator;
import pl.ixranix.common.util.ExtraLocales;
import pl.ixranix.common.util.LocalizedComparator;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.FlashAttribute;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.adres.Adres;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Dokument;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Rodzice;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Urodziny;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Imiona;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Plec;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Telefon;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Wojewodztwo;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.AgresorService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.OsobaService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.snapshot.adres.AdresySnapshot;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.snapshot.osoba.OsobaSnapshot;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.snapshot.osoba.TozsamoscSnapshot;
import pl.ixranix.niebieskaKartaAplikacja.pomost.orm.dao.OsobaDAO;

@Controller
@RequestMapping(value="/importOsobyTTPomoc")
public class ImportOsobyTTPomocController {

    /**
     * Polish locale-aware string order, used below as the comparator for text segments inside the
     * alphanumeric sort.
     */
    public static final Comparator<String> PL = new LocalizedComparator(ExtraLocales.PL, 1);

    @Autowired
    private OsobaDAO ttOsobaDAO;

    @Autowired
    private pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.OsobaDAO osobaDAO;

    @Autowired
    private OsobaService osobaService;

    @Autowired
    private AgresorService agresorService;

    @GetMapping
    public ModelAndView listaImportu(Model model) {
        // Empty form object; the view fills its ttOsoby and typ, which importuj later reads.
        model.addAttribute("osoba", new Osoba());
        try {
            List<pl.ixranix.niebieskaKartaAplikacja.pomost.orm.model.Osoba> listaTTOsob = ttOsobaDAO.znajdzWszystko();
            // Sorts the DAO's list in place by getNazwiskoImie, with numeric runs compared as
            // numbers and letters in Polish order.
            listaTTOsob.sort(Comparator.comparing(pl.ixranix.niebieskaKartaAplikacja.pomost.orm.model.Osoba::getNazwiskoImie, new AlphanumComparator(PL)));
            model.addAttribute("listaTTOsob", listaTTOsob);
        } catch (Exception e) {
            model.addAttribute(FlashAttribute.Ostrzeżenie.getValue(), "Niepoprawnie skonfigurowano połączenie z bazą TT POMOC" );
            model.addAttribute("listaTTOsob", new ArrayList<>());
        }
        return new ModelAndView("osoby/import");
    }

    @PostMapping
    public String importuj(@ModelAttribute(value = "osoba") Osoba osoba, RedirectAttributes redirectAttributes) {
        // Counts only persons actually saved; if three ids are selected and one was imported
        // before, the message reports 2.
        int i=0;
        // With no selection the loop is skipped, and the success message still appears, reporting
        // 0.
        if (osoba.getTtOsoby()!=null && osoba.getTtOsoby().size()>0) {
            for (Integer idTtOs : osoba.getTtOsoby()) {
                Long test = osobaDAO.sprawdzImportOsoby(idTtOs);
                // Only a zero result from sprawdzImportOsoby lets the id be imported; any other
                // count skips it without a message.
                if (test==0) {
                    pl.ixranix.niebieskaKartaAplikacja.pomost.orm.model.Osoba tto = ttOsobaDAO.znajdzPoId(idTtOs);
                    OsobaSnapshot os = new OsobaSnapshot();
                    Imiona imiona = new Imiona();
                    TozsamoscSnapshot tozsamosc = new TozsamoscSnapshot();
                    Dokument dokument = new Dokument();
                    Urodziny urodziny = new Urodziny();
                    AdresySnapshot adresy = new AdresySnapshot();
                    Adres adres = new Adres();
                    Rodzice rodzice = new Rodzice();

                    // Keeps the external id on the new snapshot.
                    os.setIdPomost(tto.getIdTTPomoc());
                    imiona.setImie1(tto.getImie());
                    imiona.setImie2(tto.getDrugieImie());
                    imiona.setNazwisko(tto.getNazwisko());
                    tozsamosc.setImiona(imiona);

                    dokument.setNumer(tto.getNumerDokumentu());
                    dokument.setPesel(tto.getPesel());
                    tozsamosc.setDokumenty(dokument);
                    os.setTozsamosc(tozsamosc);

                    urodziny.setData(tto.getDataUrodzenia());
                    os.setUrodziny(urodziny);

                    if (tto.getPlec()!=null) {
                        // An external value equal to 1 maps to M and any other non-null value to
                        // K, so 2 gives K; a null value leaves the gender unset.
                        Plec p = tto.getPlec().equals(1) ? Plec.M : Plec.K;
                        os.setPlec(p);
                    }

                    adres.setKodPocztowy(tto.getKodPocztowy());
                    adres.setMiejscowosc(tto.getMiejscowosc());
                    adres.setUlica(tto.getUlica());
                    adres.setNrDomu(tto.getNrDomu());
                    adres.setNrLokalu(tto.getNrLokalu());
                    // The external record has no voivodeship field, so the address gets
                    // BRAK_DANYCH, and the address set is dated to the import day.
                    adres.setWojewodztwo(Wojewodztwo.BRAK_DANYCH);
                    adresy.setZamieszkania(adres);
                    adresy.setData(LocalDate.now());
                    os.setAdresy(adresy);

                    // A phone number is appended to the snapshot's list only when the external
                    // record has one.
                    if (tto.getTelefon()!=null) {
                        Telefon tel = new Telefon();
                        tel.setNumer(tto.getTelefon());
                        os.getTelefony().add(tel);
                    }

                    // Null parent names, or those shorter than 3 characters such as "J.", are
                    // overwritten with "" on the loaded external object before they are copied.
                    if (tto.getImieOjca()==null || tto.getImieOjca().length()<3) tto.setImieOjca("");
                    if (tto.getImieMatki()==null || tto.getImieMatki().length()<3) tto.setImieMatki("");

                    Imiona imionaOjca = new Imiona();
                    imionaOjca.setImie1(tto.getImieOjca());
                    rodzice.setOjciec(imionaOjca);

                    Imiona imionaMatki = new Imiona();
                    imionaMatki.setImie1(tto.getImieMatki());
                    rodzice.setMatka(imionaMatki);
                    os.setRodzice(rodzice);

                    // The OFIARA type goes to osobaService and every other type to agresorService,
                    // each given a new empty Osoba as the second argument.
                    if (osoba.getTyp().equals(Osoba.Typ.OFIARA)) osobaService.zapisz(os,new Osoba());
                    else agresorService.zapisz(os,new Osoba());
                    i++;
                }
            }
        }
        // A flash attribute survives the redirect below and is shown once by the GET view.
        redirectAttributes.addFlashAttribute(FlashAttribute.Sukces.getValue(), "Poprawnie importowano dane " + i + " wybranych osób!");
        // Redirecting to the GET handler reloads the list and keeps a browser refresh from
        // re-posting the form.
        return "redirect:/spring/importOsobyTTPomoc";
    }
}
