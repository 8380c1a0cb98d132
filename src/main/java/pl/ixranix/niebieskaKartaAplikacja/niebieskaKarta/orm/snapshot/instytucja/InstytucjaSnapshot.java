/*
 * Converts between an Instytucja entity and a serializable view of it tagged with a date. mergeTo
 * copies id, name, type, e-mail and phone lists and address onto an entity, and build applies it
 * to a new one. of(...).at(date) reads the same fields back and stamps the view with the reference
 * date, which mergeTo never reads.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.snapshot.instytucja;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;
import lombok.Setter;

import org.checkerframework.checker.nullness.qual.Nullable;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.instytucja.Instytucja;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Adres;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Email;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Telefon;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypJednostkiPrzeciwdzialajacejPrzemocy;

@Getter
@Setter
@EqualsAndHashCode
public class InstytucjaSnapshot implements Serializable {
    private static final long serialVersionUID = 1L;
    private LocalDate data;
    // id is compared and hashed first, ahead of data
    @EqualsAndHashCode.Include(rank = 1)
    private Long id;
    private String nazwa;
    private Adres adres;
    private Pracownik reprezentant;
    private TypJednostkiPrzeciwdzialajacejPrzemocy typ;
    /**
     * Both lists start empty, so a new snapshot returns no null lists until a setter replaces
     * them.
     */
    private List<Email> emaile = Lists.newArrayList();
    private List<Telefon> telefony = Lists.newArrayList();
    
    public Instytucja build() {
        Instytucja instytucja = new Instytucja();
        mergeTo(instytucja);
        return instytucja;
    }
    
    public void mergeTo(@NonNull Instytucja instytucja) {
        instytucja.setId(this.getId());
        instytucja.setNazwa(this.getNazwa());
        instytucja.setTyp(this.getTyp());
        // Lombok's getters return this snapshot's own lists, so the entity receives those list
        // objects unless its setters copy them.
        instytucja.setEmaile(this.getEmaile());
        instytucja.setTelefony(this.getTelefony());
        instytucja.setAdres(this.getAdres());
    }
    
    public static InstytucjaValue of(Instytucja instytucja) {
        return new InstytucjaValue(instytucja);
    }
    
    public static class InstytucjaValue {
        
        private Instytucja instytucja;
        
        public InstytucjaValue(Instytucja osoba) {
            this.instytucja = osoba;
        }
        
        public InstytucjaSnapshot at(@Nullable LocalDate data) {
            // A null reference date means today; unlike the Dzialanie path, the snapshot's data is
            // this reference date itself.
            LocalDate dataOdniesienia = data != null ? data : LocalDate.now();
            InstytucjaSnapshot snapshot = new InstytucjaSnapshot();
            snapshot.setData(dataOdniesienia);
            snapshot.setId(instytucja.getId());
            snapshot.setNazwa(instytucja.getNazwa());
            snapshot.setTyp(instytucja.getTyp());
            snapshot.setEmaile(instytucja.getEmaile());
            snapshot.setTelefony(instytucja.getTelefony());
            snapshot.setAdres(instytucja.getAdres());
            return snapshot;
        }
    }
}
