// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): the card's header (dates, place, filling person, initiating body).
package pl.ixranix.niebieska_karta.v20230906;

import java.time.LocalDate;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieska_karta.typydanych.v2.AdapterDaty;
import pl.ixranix.niebieska_karta.typydanych.v2.InstytucjaType;
import pl.ixranix.niebieska_karta.typydanych.v2.OsobaDanePodstawoweType;

@Getter
@Setter
public class MetryczkaType {

    @XmlJavaTypeAdapter(AdapterDaty.class)
    private LocalDate data;
    private String miejscowosc;
    @XmlJavaTypeAdapter(AdapterDaty.class)
    private LocalDate dataWplyniecia;
    private OsobaDanePodstawoweType osobaWypelniajaca;
    private InstytucjaType podmiotWszczynajacyProcedure;

    public MetryczkaType withData(LocalDate data) {
        this.data = data;
        return this;
    }

    public MetryczkaType withMiejscowosc(String miejscowosc) {
        this.miejscowosc = miejscowosc;
        return this;
    }

    public MetryczkaType withDataWplyniecia(LocalDate dataWplyniecia) {
        this.dataWplyniecia = dataWplyniecia;
        return this;
    }

    public MetryczkaType withOsobaWypelniajaca(OsobaDanePodstawoweType osobaWypelniajaca) {
        this.osobaWypelniajaca = osobaWypelniajaca;
        return this;
    }

    public MetryczkaType withPodmiotWszczynajacyProcedure(InstytucjaType podmiotWszczynajacyProcedure) {
        this.podmiotWszczynajacyProcedure = podmiotWszczynajacyProcedure;
        return this;
    }
}
