/*
 * Reads print templates (SzablonWydrukuDTO) from Java-serialized streams and stores them as
 * SzablonWydruku entities with their BlokFtl children. The stream comes either from an uploaded
 * multipart file or from a classpath resource under /importSzablonow/. Both read paths open the
 * stream through strumienSzablonu, which checks each class name before it is loaded. Both then
 * copy getBlokiFtlSerialized into a new list passed to setBlokiFtl. Only the resource path saves:
 * it adds a date suffix to the name when a stored template already has that name ignoring case,
 * then hands the DTO to zapisz, which saves the parent before attaching the children.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.system.szablony;

import com.google.common.base.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.SzablonWydrukuDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers.BlokFtlDTOMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers.SzablonWydrukuDtoMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.szablony.BlokFtl;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.szablony.BlokFtlDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.szablony.SzablonWydruku;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.szablony.SzablonWydrukuDTO;

@Service
public class ImportSzablonu {

    @Autowired
    private SzablonWydrukuDAO szablonWydrukuDAO;

    @Autowired
    private SzablonWydrukuDtoMapper szablonWydrukuDtoMapper;

    @Autowired
    private BlokFtlDTOMapper blokFtlDTOMapper;

    @Transactional
    @SneakyThrows
    public SzablonWydrukuDTO wczytajSzablonZPliku(MultipartFile plikSzablonu) {
        try (InputStream is = plikSzablonu.getInputStream();
             ObjectInputStream ois = strumienSzablonu(is)) {
            SzablonWydrukuDTO szablonWydrukuDTO = (SzablonWydrukuDTO) ois.readObject();
            // The copy is a plain ArrayList, whatever List implementation came out of the stream.
            szablonWydrukuDTO.setBlokiFtl(new ArrayList<>(szablonWydrukuDTO.getBlokiFtlSerialized()));
            return szablonWydrukuDTO;
        }
    }

    public void wczytajIZapiszSzablonWgNazwy(String nazwaSzablonu) {
        // The name maps directly to a resource path, e.g. nazwaSzablonu "karta" reads
        // /importSzablonow/karta.ser.
        try (InputStream is = ImportSzablonu.class.getResourceAsStream("/importSzablonow/" + nazwaSzablonu + ".ser");
             ObjectInputStream ois = strumienSzablonu(is)) {
            // checkNotNull turns a serialized null into an immediate NullPointerException, before
            // any name check or save.
            SzablonWydrukuDTO szablonWydrukuDTO = Preconditions.checkNotNull((SzablonWydrukuDTO) ois.readObject());
            szablonWydrukuDTO.setBlokiFtl(new ArrayList<>(szablonWydrukuDTO.getBlokiFtlSerialized()));

            List<SzablonWydruku> szablonyJuzIstniejace = szablonWydrukuDAO.znajdzWszystko();
            // The comparison ignores case, so an imported "Karta" clashes with a stored "KARTA".
            boolean istniejeJuzSzablonOPodanejNazwie = szablonyJuzIstniejace.stream().anyMatch(
                    sz -> sz.getNazwa().equalsIgnoreCase(szablonWydrukuDTO.getNazwa())
            );
            if (istniejeJuzSzablonOPodanejNazwie) {
                // The name gets " - wersja na dzień:  " plus today's date as yyyy-MM-dd. The new
                // name is not checked again against stored templates.
                szablonWydrukuDTO.setNazwa(szablonWydrukuDTO.getNazwa() + " - wersja na dzień:  "
                        + LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
            }
            zapisz(szablonWydrukuDTO);
        } catch (IOException | ClassNotFoundException wyjatek) {
            // Checked read failures are rethrown unchecked, with the original exception as the
            // cause.
            throw new RuntimeException(wyjatek);
        }
    }

    /**
     * Wraps the stream in an ObjectInputStream whose resolveClass filters each class descriptor by
     * name before delegating to the default lookup.
     */
    private static ObjectInputStream strumienSzablonu(InputStream is) throws IOException {
        return new ObjectInputStream(is) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                String nazwa = desc.getName();
                // Counts the leading '[' characters, which mark array dimensions in a descriptor
                // name, e.g. "[[Lpl.x.Y;" gives i = 2.
                int i = 0;
                while (i < nazwa.length() && nazwa.charAt(i) == '[') {
                    i++;
                }
                if (i > 0) {
                    // Primitive arrays such as "[I" have no 'L' element type and go straight to
                    // the default resolution.
                    if (nazwa.charAt(i) != 'L' || !nazwa.endsWith(";")) {
                        return super.resolveClass(desc);
                    }
                    // Strips the dimensions, the 'L' and the trailing ';', so "[[Lpl.x.Y;" becomes
                    // "pl.x.Y" for the prefix check.
                    nazwa = nazwa.substring(i + 1, nazwa.length() - 1);
                }
                // Only names under java. or pl.ixranix.niebieskaKartaAplikacja. are resolved. Any
                // other name aborts readObject with InvalidClassException.
                if (!nazwa.startsWith("java.") && !nazwa.startsWith("pl.ixranix.niebieskaKartaAplikacja.")) {
                    throw new InvalidClassException(desc.getName(), "Niedozwolona klasa w pliku szablonu");
                }
                return super.resolveClass(desc);
            }
        };
    }

    /**
     * Always builds a new entity from the DTO. The parent is saved first. Each block is then taken
     * from getBlokiFtlSerialized, not from blokiFtl, mapped, linked back to the parent and added
     * to its list after the DAO call returns.
     */
    public void zapisz(SzablonWydrukuDTO szablonWydrukuDTO) {
        final SzablonWydruku szablonWydruku = new SzablonWydruku();
        szablonWydrukuDtoMapper.mergeToSzablonWydruku(szablonWydruku, szablonWydrukuDTO);
        szablonWydrukuDAO.zapisz(szablonWydruku);

        for (BlokFtlDTO blokFtlDTO : szablonWydrukuDTO.getBlokiFtlSerialized()) {
            final BlokFtl blokftl = new BlokFtl();
            blokFtlDTOMapper.mergeToBlokFtl(blokftl, blokFtlDTO);
            blokftl.setSzablonWydruku(szablonWydruku);
            szablonWydruku.getBlokiFtl().add(blokftl);
        }
    }
}
