/*
 * Builds a ProceduraOsobaDTO for one person listed on a card from the card's parsed XML model. The
 * procedure id, person id and person type are copied first. Then, for card types A, B and D, the
 * model is cast to that type's class. Yes/no flags are read from fixed sections, but only when the
 * person is SPRAWCA. For A and D cards, violence categories are added for every person type, while
 * any other card type keeps only the copied ids and type.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.sprawozdania.uzupelnienieProceduraOsoba;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.kartaDane.KartaDaneDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.kartaDane.KartaDaneOsobaDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.proceduraOsoba.KategoriaPrzemocyDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.proceduraOsoba.ProceduraOsobaDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypOsoby;
import pl.ixranix.niebieska_karta.v20150120.Opcja2;
import pl.ixranix.niebieska_karta.v20150120.Opcja3;
import pl.ixranix.niebieska_karta.v20150120.OpcjaTekst;
import pl.ixranix.niebieska_karta.v20150120.a.GrupaFormPrzemocy;

@Service
public class EkstraktZKarty20150120 {

	/**
	 * The caller must pass an XML model whose class matches the card type, because a mismatch
	 * fails on the cast with a ClassCastException.
	 */
	ProceduraOsobaDTO utworzProcedureOsobe(KartaDaneDTO kartaDane, KartaDaneOsobaDTO kartaDaneOsoba) {
		Karta.Typ typKarty = kartaDane.getKartaTyp();
		Object modelKartyXml = kartaDane.getTrescXmlModel();
		TypOsoby typOsoby = kartaDaneOsoba.getTyp();

		ProceduraOsobaDTO proceduraOsoba = nowaProceduraOsobaDTO(kartaDane, kartaDaneOsoba);

		if (Karta.Typ.A == typKarty) {
			pl.ixranix.niebieska_karta.v20150120.a.Karta kartaA = (pl.ixranix.niebieska_karta.v20150120.a.Karta) modelKartyXml;
			if (TypOsoby.SPRAWCA == typOsoby) {
				// A flag is true only when the answer equals TAK; any other answer, or null, gives
				// false.
				proceduraOsoba.setCzyAlkohol(Opcja3.TAK.equals(kartaA.getSekcja11().getOdpowiedź()));
				proceduraOsoba.setCzyBron(Opcja3.TAK.equals(kartaA.getSekcja14().getOdpowiedź()));
				proceduraOsoba.setCzyKarana(Opcja3.TAK.equals(kartaA.getSekcja9().getOdpowiedź()));
				proceduraOsoba.setCzyKurator(Opcja3.TAK.equals(kartaA.getSekcja10().getOdpowiedź()));
				proceduraOsoba.setCzyLeczenieZaburzen(Opcja3.TAK.equals(kartaA.getSekcja13().getOdpowiedź()));
				proceduraOsoba.setCzySrodkiOdurzajace(Opcja3.TAK.equals(kartaA.getSekcja12().getOdpowiedź()));

				// The police flag is set if the first option of section 15 or the first option of
				// point 1 of section 19 is selected. Both entries are cast to OpcjaTekst.
				proceduraOsoba.setCzyPolicja(((OpcjaTekst) kartaA.getSekcja15().getOpcje().get(0)).getWybrana() 
						|| ((OpcjaTekst) kartaA.getSekcja19().getPkt1().getOpcje().get(0)).getWybrana());

				// The first four options of point 2 in section 19 are checked in order, and the
				// check stops at the first one selected. That point must therefore hold at least
				// four options.
				proceduraOsoba.setCzyOsrodekWsparcia(((OpcjaTekst) kartaA.getSekcja19().getPkt2().getOpcje().get(0)).getWybrana()
						|| ((OpcjaTekst) kartaA.getSekcja19().getPkt2().getOpcje().get(1)).getWybrana()
						|| ((OpcjaTekst) kartaA.getSekcja19().getPkt2().getOpcje().get(2)).getWybrana()
						|| ((OpcjaTekst) kartaA.getSekcja19().getPkt2().getOpcje().get(3)).getWybrana());

				// Index 10 is the eleventh option of section 15, so that list must have at least
				// eleven entries.
				proceduraOsoba.setCzyOdebranieDziecka(((OpcjaTekst) kartaA.getSekcja15().getOpcje().get(10)).getWybrana());
			}
			// This line sits outside the SPRAWCA check, so categories are filled in for every
			// person on an A card.
			proceduraOsoba.setKategoriePrzemocy(kategoriePrzemocyKartaA(kartaA));
		} else if (Karta.Typ.B == typKarty) {
			// A B card sets only three flags and no categories, so the categories keep whatever
			// ProceduraOsobaDTO starts with.
			pl.ixranix.niebieska_karta.v20150120.b.Karta kartaB = (pl.ixranix.niebieska_karta.v20150120.b.Karta) modelKartyXml;
			if (TypOsoby.SPRAWCA == typOsoby) {
				proceduraOsoba.setCzyAlkohol(Opcja2.TAK.equals(kartaB.getKrok1().getPytanie10().getOdpowiedź()));
				proceduraOsoba.setCzyKarana(Opcja2.TAK.equals(kartaB.getKrok1().getPytanie12().getOdpowiedź()));
				proceduraOsoba.setCzyKurator(Opcja2.TAK.equals(kartaB.getKrok1().getPytanie13().getOdpowiedź()));
			}
		} else if (Karta.Typ.D == typKarty) {
			pl.ixranix.niebieska_karta.v20150120.d.Karta kartaD = (pl.ixranix.niebieska_karta.v20150120.d.Karta) modelKartyXml;
			// The type read here was copied from kartaDaneOsoba by nowaProceduraOsobaDTO, so this
			// test matches the one used for A and B cards.
			if (proceduraOsoba.getTypOsoby() == TypOsoby.SPRAWCA) {
				proceduraOsoba.setCzyAlkohol(Opcja3.TAK.equals(kartaD.getSekcja7().getOdpowiedź()));
				proceduraOsoba.setCzyKarana(Opcja3.TAK.equals(kartaD.getSekcja5().getOdpowiedź()));
				proceduraOsoba.setCzyKurator(Opcja3.TAK.equals(kartaD.getSekcja6().getOdpowiedź()));
				// Unlike the other flags, this one is derived from free text: any non-empty text
				// in section 9 gives true.
				proceduraOsoba.setCzyLeczenieOdwykowe(!kartaD.getSekcja9().getTekst().isEmpty());
				proceduraOsoba.setCzySrodkiOdurzajace(Opcja3.TAK.equals(kartaD.getSekcja8().getOdpowiedź()));
			}
			proceduraOsoba.setKategoriePrzemocy(kategoriePrzemocyKartaD(kartaD));
		}
		return proceduraOsoba;
	}

	private List<KategoriaPrzemocyDTO> kategoriePrzemocyKartaA(
			pl.ixranix.niebieska_karta.v20150120.a.Karta kartaA) {
		List<KategoriaPrzemocyDTO> kategoriePrzemocy = new ArrayList<>();
		List<GrupaFormPrzemocy> formyPrzemocy = kartaA.getSekcja4().getFormyPrzemocyRodzinie();

		// An empty list yields no categories. Otherwise, groups 0, 2 and 3 are read and group 1 is
		// skipped, so the list needs at least four groups.
		if (!formyPrzemocy.isEmpty()) {
			kategoriePrzemocy.add(nowaKategoriaPrzemocyDTO(KategoriaPrzemocyDTO.Forma.FIZYCZNA, formyPrzemocy.get(0)));
			kategoriePrzemocy.add(nowaKategoriaPrzemocyDTO(KategoriaPrzemocyDTO.Forma.PSYCHICZNA, formyPrzemocy.get(2)));
			kategoriePrzemocy.add(nowaKategoriaPrzemocyDTO(KategoriaPrzemocyDTO.Forma.SEKSUALNA, formyPrzemocy.get(3)));
			
			// Null entries mark forms with no violence, so they are dropped. For example, if only
			// group 2 has a TAK answer, the result is a single PSYCHICZNA entry.
			kategoriePrzemocy = kategoriePrzemocy.stream().filter(Objects::nonNull).collect(Collectors.toList());
		}
		return kategoriePrzemocy;
	}

	private List<KategoriaPrzemocyDTO> kategoriePrzemocyKartaD(
			pl.ixranix.niebieska_karta.v20150120.d.Karta kartaD) {
		List<KategoriaPrzemocyDTO> kategoriePrzemocy = new ArrayList<>();
		// Section 2 of a D card is read with the same index layout as section 4 of an A card.
		List<GrupaFormPrzemocy> formyPrzemocy = kartaD.getSekcja2().getFormyPrzemocyRodzinie();

		if (!formyPrzemocy.isEmpty()) {
			kategoriePrzemocy.add(nowaKategoriaPrzemocyDTO(KategoriaPrzemocyDTO.Forma.FIZYCZNA, formyPrzemocy.get(0)));
			kategoriePrzemocy.add(nowaKategoriaPrzemocyDTO(KategoriaPrzemocyDTO.Forma.PSYCHICZNA, formyPrzemocy.get(2)));
			kategoriePrzemocy.add(nowaKategoriaPrzemocyDTO(KategoriaPrzemocyDTO.Forma.SEKSUALNA, formyPrzemocy.get(3)));
			
			kategoriePrzemocy = kategoriePrzemocy.stream().filter(Objects::nonNull).collect(Collectors.toList());
		}
		return kategoriePrzemocy;
	}

	/**
	 * Returns null when neither adults nor minors were affected; the callers filter that null out.
	 */
	private KategoriaPrzemocyDTO nowaKategoriaPrzemocyDTO(KategoriaPrzemocyDTO.Forma forma, GrupaFormPrzemocy grupaFormPrzemocy) {
		boolean jestPrzemocWobecDoroslych = jestPrzemocWobecDoroslych(grupaFormPrzemocy);
		boolean jestPrzemocWobecMaloletnich = jestPrzemocWobecMaloletnich(grupaFormPrzemocy);
		if (!(jestPrzemocWobecDoroslych || jestPrzemocWobecMaloletnich)) {
			return null;
		}
		return KategoriaPrzemocyDTO.builder()
				.forma(forma)
				.wobecDoroslych(jestPrzemocWobecDoroslych)
				.wobecMaloletnich(jestPrzemocWobecMaloletnich)
				.build();
	}

	private static ProceduraOsobaDTO nowaProceduraOsobaDTO(KartaDaneDTO kartaDane, KartaDaneOsobaDTO kartaDaneOsoba) {
		ProceduraOsobaDTO proceduraOsoba = new ProceduraOsobaDTO();
		proceduraOsoba.setIdProcedury(kartaDane.getProceduraId());
		proceduraOsoba.setIdOsoby(kartaDaneOsoba.getId());
		proceduraOsoba.setTypOsoby(kartaDaneOsoba.getTyp());
		return proceduraOsoba;
	}

	/**
	 * Returns true as soon as any form in the group is marked TAK toward adults; a group with no
	 * forms gives false.
	 */
	boolean jestPrzemocWobecDoroslych(GrupaFormPrzemocy grupaFormPrzemocy) {
		return grupaFormPrzemocy
				.getWTymFormy()
				.stream()
				.anyMatch(formaPrzemocy -> Opcja2.TAK.equals(formaPrzemocy.getWobecDorosłych().getCzyStosowana()));

	}

	/**
	 * Reads the answers toward children, which become the wobecMaloletnich field of the category.
	 */
	boolean jestPrzemocWobecMaloletnich(GrupaFormPrzemocy grupaFormPrzemocy) {
		return grupaFormPrzemocy
				.getWTymFormy()
				.stream()
				.anyMatch(formaPrzemocy -> Opcja2.TAK.equals(formaPrzemocy.getWobecDzieci().getCzyStosowana()));
	}

}
