/*
 * Turns one person's entry on a parsed Blue Card form of the 20230906 schema, type A or D, into a
 * ProceduraOsobaDTO of yes/no flags and violence categories. utworzProcedureOsobe builds the base
 * DTO, casts the card's XML model by card type, reads flags from the numbered sections and
 * delegates to kategoriePrzemocyKartaA or kategoriePrzemocyKartaD. These call a
 * nowaKategoriaPrzemocyDTO overload once for each of six forms, which in turn asks a pair of
 * predicates whether that form applies to adults, to minors or to neither. The service holds no
 * state, so calls are independent.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.sprawozdania.uzupelnienieProceduraOsoba;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.kartaDane.KartaDaneDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.kartaDane.KartaDaneOsobaDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.proceduraOsoba.KategoriaPrzemocyDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.proceduraOsoba.ProceduraOsobaDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypOsoby;
import pl.ixranix.niebieska_karta.typydanych.v2.OpcjaTakNieNieUstalonoType;
import pl.ixranix.niebieska_karta.typydanych.v2.OpcjaTakNieType;
import pl.ixranix.niebieska_karta.v20230906.a.FormaPrzemocyKartaAType;
import pl.ixranix.niebieska_karta.v20230906.d.FormaPrzemocyKartaDType;
import pl.ixranix.niebieska_karta.v20230906.slowniki.DzialanieInterwencyjneWobecOfiary;
import pl.ixranix.niebieska_karta.v20230906.slowniki.DzialaniePrewencyjne;
import pl.ixranix.niebieska_karta.v20230906.slowniki.FormaPrzemocyKartaA;
import pl.ixranix.niebieska_karta.v20230906.slowniki.FormaPrzemocyKartaD;

@Service
public class EkstraktZKarty20230906 {

    /**
     * Fills the DTO only from the card model, never from the raw XML text, so getTrescXmlModel
     * must already hold an object of the 20230906 Karta class matching getKartaTyp, or the cast
     * below throws ClassCastException. For any card type other than A or D, only the identifiers
     * and person type from nowaProceduraOsoba are set.
     */
    ProceduraOsobaDTO utworzProcedureOsobe(KartaDaneDTO kartaDane, KartaDaneOsobaDTO kartaDaneOsoba) {
        Karta.Typ kartaTyp = kartaDane.getKartaTyp();
        Object kartaModelXml = kartaDane.getTrescXmlModel();
        ProceduraOsobaDTO proceduraOsoba = nowaProceduraOsoba(kartaDane, kartaDaneOsoba);
        if (Karta.Typ.A == kartaTyp) {
            pl.ixranix.niebieska_karta.v20230906.a.Karta kartaA = (pl.ixranix.niebieska_karta.v20230906.a.Karta) kartaModelXml;
            // The person type on the DTO was copied from kartaDaneOsoba in nowaProceduraOsoba, so
            // this test is the same as the one the D branch uses. Only an exact TAK answer sets
            // the weapon flag; any other answer, including null, leaves it false.
            if (proceduraOsoba.getTypOsoby() == TypOsoby.SPRAWCA) {
                proceduraOsoba.setCzyBron(OpcjaTakNieNieUstalonoType.TAK.equals(kartaA.getSekcja8().getCzyJestBronPalna()));
            }
            proceduraOsoba.setKategoriePrzemocy(kategoriePrzemocyKartaA(kartaA, kartaDaneOsoba));
            // The flag is set for every person on the card, not only the victim, when any section
            // 12 action with dictionary entry _04 is marked as taken. The next flag follows the
            // same rule with entry _05.
            proceduraOsoba.setCzyOsrodekWsparcia(kartaA.getSekcja12().getDzialaniaWobecDoznajacegoPrzemocy().stream()
                    .anyMatch(d -> DzialanieInterwencyjneWobecOfiary._04 == d.getDzialanie() && d.getCzyPodjeto()));
            proceduraOsoba.setCzyOdebranieDziecka(kartaA.getSekcja12().getDzialaniaWobecDoznajacegoPrzemocy().stream()
                    .anyMatch(d -> DzialanieInterwencyjneWobecOfiary._05 == d.getDzialanie() && d.getCzyPodjeto()));
        } else if (Karta.Typ.D == kartaTyp) {
            pl.ixranix.niebieska_karta.v20230906.d.Karta kartaD = (pl.ixranix.niebieska_karta.v20230906.d.Karta) kartaModelXml;
            // On a D card the substance, criminal record, supervision and weapon flags are read
            // only for the perpetrator, so for a victim they keep the DTO's defaults.
            if (TypOsoby.SPRAWCA == kartaDaneOsoba.getTyp()) {
                proceduraOsoba.setCzyAlkohol(OpcjaTakNieNieUstalonoType.TAK.equals(kartaD.getSekcja8().getCzyNaduzycieAlkoholu()));
                proceduraOsoba.setCzyBron(OpcjaTakNieType.TAK.equals(kartaD.getSekcja12().getCzyJestBronPalna()));
                proceduraOsoba.setCzyKarana(OpcjaTakNieNieUstalonoType.TAK.equals(kartaD.getSekcja6().getCzyKarana()));
                proceduraOsoba.setCzyKurator(OpcjaTakNieNieUstalonoType.TAK.equals(kartaD.getSekcja7().getCzyDozor()));
                // Unlike the neighbouring flags, this one comes from a free-text description: any
                // non-empty text sets it, and null or "" leaves it false.
                proceduraOsoba.setCzyLeczenieOdwykowe(StringUtils.isNotEmpty(kartaD.getSekcja10().getCzyLeczenieOdwykoweOpis()));
                proceduraOsoba.setCzySrodkiOdurzajace(OpcjaTakNieNieUstalonoType.TAK.equals(kartaD.getSekcja9().getCzyNaduzycieSubstancji()));
            }
            // The police flag is set for every person type when any section 13 preventive action
            // with entry _01 is marked as taken.
            proceduraOsoba.setCzyPolicja(kartaD.getSekcja13().getDzialaniaPrewencyjne().stream().anyMatch(d -> DzialaniePrewencyjne._01.equals(d.getDzialanie()) && d.getCzyPodjeto()));
            // D categories depend only on card-level answers, so every person on the same D card
            // gets the same list.
            proceduraOsoba.setKategoriePrzemocy(kategoriePrzemocyKartaD(kartaD));
        }
        return proceduraOsoba;
    }

    /**
     * Copies only the procedure id, the person id and the person type, so the DTO is attributed to
     * the right record. Every other flag is left at the DTO's default until the caller sets it.
     */
    private ProceduraOsobaDTO nowaProceduraOsoba(KartaDaneDTO kartaDane, KartaDaneOsobaDTO kartaDaneOsoba) {
        ProceduraOsobaDTO proceduraOsoba = new ProceduraOsobaDTO();
        proceduraOsoba.setIdProcedury(kartaDane.getProceduraId());
        proceduraOsoba.setIdOsoby(kartaDaneOsoba.getId());
        proceduraOsoba.setTypOsoby(kartaDaneOsoba.getTyp());
        return proceduraOsoba;
    }

    /**
     * Returns an empty list when section 4 holds no forms. Otherwise it returns at most six
     * entries, one per form in the fixed order below, plus possibly one extra FIZYCZNA entry for a
     * victim with injuries.
     */
    private List<KategoriaPrzemocyDTO> kategoriePrzemocyKartaA(pl.ixranix.niebieska_karta.v20230906.a.Karta kartaA, KartaDaneOsobaDTO kartaDaneOsobaDTO) {
        List<KategoriaPrzemocyDTO> kategoriePrzemocy = new ArrayList<>();
        List<FormaPrzemocyKartaAType> formyPrzemocy = kartaA.getSekcja4().getFormyStosowanejPrzemocy();
        // The injury rule sits inside this check, so a victim with injuries in section 5 but no
        // forms in section 4 gets no category at all.
        if (!formyPrzemocy.isEmpty()) {
            kategoriePrzemocy.add(nowaKategoriaPrzemocyDTO(KategoriaPrzemocyDTO.Forma.FIZYCZNA, formyPrzemocy, FormaPrzemocyKartaA.A, kartaDaneOsobaDTO));
            kategoriePrzemocy.add(nowaKategoriaPrzemocyDTO(KategoriaPrzemocyDTO.Forma.PSYCHICZNA, formyPrzemocy, FormaPrzemocyKartaA.B, kartaDaneOsobaDTO));
            kategoriePrzemocy.add(nowaKategoriaPrzemocyDTO(KategoriaPrzemocyDTO.Forma.SEKSUALNA, formyPrzemocy, FormaPrzemocyKartaA.C, kartaDaneOsobaDTO));
            kategoriePrzemocy.add(nowaKategoriaPrzemocyDTO(KategoriaPrzemocyDTO.Forma.EKONOMICZNA, formyPrzemocy, FormaPrzemocyKartaA.D, kartaDaneOsobaDTO));
            kategoriePrzemocy.add(nowaKategoriaPrzemocyDTO(KategoriaPrzemocyDTO.Forma.CYBERPRZEMOC, formyPrzemocy, FormaPrzemocyKartaA.E, kartaDaneOsobaDTO));
            kategoriePrzemocy.add(nowaKategoriaPrzemocyDTO(KategoriaPrzemocyDTO.Forma.ZANIEDBANIE, formyPrzemocy, FormaPrzemocyKartaA.F, kartaDaneOsobaDTO));
            if (TypOsoby.OFIARA == kartaDaneOsobaDTO.getTyp()) {
                boolean uszkodzeniaCiala = !kartaA.getSekcja5().getUszkodzeniaCiala().isEmpty();
                // The injury entry is added even when a FIZYCZNA entry was already produced above,
                // so a victim may then have two FIZYCZNA entries. This one always marks both
                // adults and minors, whatever the victim's age.
                if (uszkodzeniaCiala) {
                    kategoriePrzemocy.add(KategoriaPrzemocyDTO.builder()
                            .forma(KategoriaPrzemocyDTO.Forma.FIZYCZNA)
                            .wobecDoroslych(true)
                            .wobecMaloletnich(true)
                            .build());
                }
            }
            // nowaKategoriaPrzemocyDTO returns null for forms that do not apply, so the nulls are
            // removed. For example, if only forms A and C match, the list shrinks from six slots
            // to two entries.
            kategoriePrzemocy = kategoriePrzemocy.stream()
                    .filter(Objects::nonNull)
                    .collect(Collectors.toList());
        }
        return kategoriePrzemocy;
    }

    /**
     * Returns null rather than an entry with both flags false, so the caller can drop non-matching
     * forms by filtering out nulls.
     */
    private KategoriaPrzemocyDTO nowaKategoriaPrzemocyDTO(KategoriaPrzemocyDTO.Forma forma, List<FormaPrzemocyKartaAType> stosowaneFormyPrzemocy, FormaPrzemocyKartaA badanaForma, KartaDaneOsobaDTO kartaDaneOsobaDTO) {
        boolean jestPrzemocWobecDoroslych = jestPrzemocWobecDoroslychKartaA(stosowaneFormyPrzemocy, badanaForma, kartaDaneOsobaDTO);
        boolean jestPrzemocWobecMaloletnich = jestPrzemocWobecMaloletnichKartaA(stosowaneFormyPrzemocy, badanaForma, kartaDaneOsobaDTO);
        if (!jestPrzemocWobecDoroslych && !jestPrzemocWobecMaloletnich) {
            return null;
        }

        return KategoriaPrzemocyDTO.builder()
                .forma(forma)
                .wobecDoroslych(jestPrzemocWobecDoroslych)
                .wobecMaloletnich(jestPrzemocWobecMaloletnich)
                .build();
    }

    @SuppressWarnings("unused")
    boolean jestPrzemocWobecDoroslychKartaA(List<FormaPrzemocyKartaAType> stosowaneFormyPrzemocy,
                                            FormaPrzemocyKartaA badanaForma, KartaDaneOsobaDTO kartaDaneOsobaDTO) {
        // A row counts for a victim only when its ofiaraId equals the person's id, its form has
        // the same first character as badanaForma's value and getCzyStosuje is true. The age must
        // also be at least 18. For example, a victim aged 18 with a matching row sets the adult
        // flag, while one aged 17 does not.
        boolean ofiaraDoznajePrzemocyTypu = TypOsoby.OFIARA == kartaDaneOsobaDTO.getTyp()
                && stosowaneFormyPrzemocy.stream().anyMatch(fp -> Objects.equals(fp.getOfiaraId(),
                kartaDaneOsobaDTO.getId())
                && fp.getFormaPrzemocy().value().charAt(0) == badanaForma.value().charAt(0) && fp.getCzyStosuje())
                && kartaDaneOsobaDTO.getWiek() >= 18;
        // The perpetrator test matches on sprawcaId and has no age check. The minor predicate uses
        // the same test, so a perpetrator with a matching row gets both the adult and the minor
        // flag.
        boolean sprawcaStosujePrzemocTypu = TypOsoby.SPRAWCA == kartaDaneOsobaDTO.getTyp()
                && stosowaneFormyPrzemocy.stream().anyMatch(fp -> Objects.equals(fp.getSprawcaId(),
                kartaDaneOsobaDTO.getId())
                && fp.getFormaPrzemocy().value().charAt(0) == badanaForma.value().charAt(0) && fp.getCzyStosuje());
        return ofiaraDoznajePrzemocyTypu || sprawcaStosujePrzemocTypu;
    }

    @SuppressWarnings("unused")
    boolean jestPrzemocWobecMaloletnichKartaA(List<FormaPrzemocyKartaAType> stosowaneFormyPrzemocy,
                                              FormaPrzemocyKartaA badanaForma, KartaDaneOsobaDTO kartaDaneOsobaDTO) {
        // Mirrors the adult predicate for victims with the age condition reversed (below 18), so a
        // victim never gets both flags from these two predicates.
        boolean ofiaraDoznajePrzemocyTypu = TypOsoby.OFIARA == kartaDaneOsobaDTO.getTyp()
                && stosowaneFormyPrzemocy.stream().anyMatch(fp -> Objects.equals(fp.getOfiaraId(),
                kartaDaneOsobaDTO.getId())
                && fp.getFormaPrzemocy().value().charAt(0) == badanaForma.value().charAt(0)
                && fp.getCzyStosuje())
                && kartaDaneOsobaDTO.getWiek() < 18;
        boolean sprawcaStosujePrzemocTypu = TypOsoby.SPRAWCA == kartaDaneOsobaDTO.getTyp()
                && stosowaneFormyPrzemocy.stream().anyMatch(fp -> Objects.equals(fp.getSprawcaId(),
                kartaDaneOsobaDTO.getId())
                && fp.getFormaPrzemocy().value().charAt(0) == badanaForma.value().charAt(0) && fp.getCzyStosuje());
        return ofiaraDoznajePrzemocyTypu || sprawcaStosujePrzemocTypu;
    }

    /**
     * Same shape as the A variant, but it takes no person, so the result depends only on section 3
     * of the card. An empty section yields an empty list.
     */
    private List<KategoriaPrzemocyDTO> kategoriePrzemocyKartaD(pl.ixranix.niebieska_karta.v20230906.d.Karta kartaD) {
        List<KategoriaPrzemocyDTO> kategoriePrzemocy = new ArrayList<>();
        List<FormaPrzemocyKartaDType> formyPrzemocy = kartaD.getSekcja3().getFormyStosowanejPrzemocy();
        if (!formyPrzemocy.isEmpty()) {
            kategoriePrzemocy.add(nowaKategoriaPrzemocyDTO(KategoriaPrzemocyDTO.Forma.FIZYCZNA, formyPrzemocy, FormaPrzemocyKartaD.A));
            kategoriePrzemocy.add(nowaKategoriaPrzemocyDTO(KategoriaPrzemocyDTO.Forma.PSYCHICZNA, formyPrzemocy, FormaPrzemocyKartaD.B));
            kategoriePrzemocy.add(nowaKategoriaPrzemocyDTO(KategoriaPrzemocyDTO.Forma.SEKSUALNA, formyPrzemocy, FormaPrzemocyKartaD.C));
            kategoriePrzemocy.add(nowaKategoriaPrzemocyDTO(KategoriaPrzemocyDTO.Forma.EKONOMICZNA, formyPrzemocy, FormaPrzemocyKartaD.D));
            kategoriePrzemocy.add(nowaKategoriaPrzemocyDTO(KategoriaPrzemocyDTO.Forma.CYBERPRZEMOC, formyPrzemocy, FormaPrzemocyKartaD.E));
            kategoriePrzemocy.add(nowaKategoriaPrzemocyDTO(KategoriaPrzemocyDTO.Forma.ZANIEDBANIE, formyPrzemocy, FormaPrzemocyKartaD.F));
            kategoriePrzemocy = kategoriePrzemocy.stream()
                    .filter(Objects::nonNull)
                    .collect(Collectors.toList());
        }
        return kategoriePrzemocy;
    }

    private KategoriaPrzemocyDTO nowaKategoriaPrzemocyDTO(KategoriaPrzemocyDTO.Forma forma, List<FormaPrzemocyKartaDType> stosowaneFormyPrzemocy, FormaPrzemocyKartaD badanaForma) {
        boolean jestPrzemocWobecDoroslych = jestPrzemocWobecDoroslychKartaD(stosowaneFormyPrzemocy, badanaForma);
        boolean jestPrzemocWobecMaloletnich = jestPrzemocWobecMaloletnichKartaD(stosowaneFormyPrzemocy, badanaForma);

        // Returns null when neither flag is set; kategoriePrzemocyKartaD filters these nulls out.
        if (!jestPrzemocWobecDoroslych && !jestPrzemocWobecMaloletnich) {
            return null;
        }

        return KategoriaPrzemocyDTO.builder()
                .forma(forma)
                .wobecDoroslych(jestPrzemocWobecDoroslych)
                .wobecMaloletnich(jestPrzemocWobecMaloletnich)
                .build();
    }

    @SuppressWarnings("unused")
    boolean jestPrzemocWobecDoroslychKartaD(List<FormaPrzemocyKartaDType> formaPrzemocyKartaD, FormaPrzemocyKartaD badanaForma) {
        // Matches forms by the first character of their values, as the A predicates do. The adult
        // and minor answers come from separate per-row booleans, so one row can set both flags.
        return formaPrzemocyKartaD.stream().anyMatch(fp -> fp.getFormaPrzemocy().value().charAt(0) == badanaForma.value().charAt(0) && fp.getCzyStosujeWobecDoroslego());
    }

    @SuppressWarnings("unused")
    boolean jestPrzemocWobecMaloletnichKartaD(List<FormaPrzemocyKartaDType> formaPrzemocyKartaD, FormaPrzemocyKartaD badanaForma) {
        return formaPrzemocyKartaD.stream().anyMatch(fp -> fp.getFormaPrzemocy().value().charAt(0) == badanaForma.value().charAt(0) && fp.getCzyStosujeWobecMaloletniego());
    }

}
