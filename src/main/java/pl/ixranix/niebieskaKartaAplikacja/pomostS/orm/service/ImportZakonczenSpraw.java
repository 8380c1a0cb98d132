/*
 * Marks target procedures as ended for the source cards that the source base reports as ended. For
 * each such card, it finds the entering worker and the victim's procedures that match the card's
 * intake date. Each procedure that is still open gets a final protocol built from the card's end
 * date and reason. The procedure is then updated with its new end date and protocol, and the
 * method returns how many procedures changed. Any exception stops the whole run: it is logged, and
 * the count reached so far is returned.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.service;

import com.google.common.collect.Lists;

import java.util.List;

import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ProceduraDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.protokol.ProtokolKoncowy;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao.KartaDAO;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Karta;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.PowodZakonczenia;

@Service
@Log4j2
public class ImportZakonczenSpraw {

    @Autowired
    private KartaDAO kartaDAO;
    @Autowired
    private ProceduraDAO proceduraDAO;
    @Autowired
    private PracownikDAO pracownikDAO;

    public int importuj() {
        int liczbaImportowanychObiektow = 0;
        List<Karta> kartyZakonczone = kartaDAO.kartyAZakonczoneProcedury();

        try {
            for (Karta _kartaZakonczona : kartyZakonczone) {
                // A card without an entering worker yields null, and the protocol is then saved
                // with no panel member.
                Pracownik pracownik = _kartaZakonczona.getPracownikWprowadzajacy() != null ? pracownikDAO
                        .znajdzPoIdSPomost(_kartaZakonczona.getPracownikWprowadzajacy().getId())
                        : null;

                List<Procedura> procedury = proceduraDAO.znajdzPoIdPomostSOrazDacie(_kartaZakonczona.getPokrzywdzony()
                        .getOsoba().getId(), _kartaZakonczona.getDataWplywu());
                for (Procedura procedura : procedury) {

                    if (procedura.getDataZakonczenia() != null) { // nie zmieniamy procedur ktore sa zakoczone
                        continue;
                    }

                    ProtokolKoncowy protokolKoncowy = new ProtokolKoncowy();
                    // The protocol takes the procedure's id, so the two share one key.
                    protokolKoncowy.setId(procedura.getId());

                    protokolKoncowy.setDataUtworzenia(_kartaZakonczona.getDataZakonczenia());
                    protokolKoncowy.setDataZakonczeniaProcedury(_kartaZakonczona.getDataZakonczenia());

                    protokolKoncowy.setOsobyPowiazane(Lists.newArrayList());
                    protokolKoncowy
                            .setPowod(PowodZakonczenia.powodZakonczeniaTT(_kartaZakonczona.getPowodZakonczenia()));

                    protokolKoncowy.getOsobyPowiazane().add(procedura.getPokrzywdzona());
                    if (pracownik != null) {
                        protokolKoncowy.getSklad().add(pracownik);
                    }
                    protokolKoncowy.setProcedura(procedura);

                    // Setting the end date makes the check above skip this procedure on a later
                    // run, so repeating the import does not add a second protocol.
                    procedura.setDataZakonczenia(_kartaZakonczona.getDataZakonczenia());
                    procedura.setProtokolKoncowy(protokolKoncowy);
                    proceduraDAO.aktualizuj(procedura);
                    // Procedures are counted one by one, so one card that matches two open
                    // procedures adds 2.
                    liczbaImportowanychObiektow += 1;
                }
            }
        }
        catch (Exception e) {
            log.error(e, e);
        }

        return liczbaImportowanychObiektow;

    }
}
