/*
 * Groups person-relation rows into families and builds family names. Three methods split rows by
 * whether the relation owner already belongs to any family: unassigned owners with their
 * participants, existing family ids with all their members, and assigned owners with their
 * participants. komponenty finds the connected components of an undirected graph, and nazwaRodziny
 * turns a set of people into a name cut to about 100 characters. No state is kept, so each method
 * depends only on its arguments.
 */
package pl.ixranix.niebieskaKartaAplikacja.konfiguracja.liquibase.uzupelnienieRodzin;

import com.google.common.base.Preconditions;
import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimaps;
import com.google.common.collect.SetMultimap;
import com.google.common.graph.Graph;
import com.google.common.graph.Traverser;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import pl.ixranix.common.util.AlphanumComparator;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.liquibase.uzupelnienieRodzin.model.OsobaRodzinaDTO;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.liquibase.uzupelnienieRodzin.model.SkladOsobowyDTO;
import pl.ixranix.niebieskaKartaAplikacja.utils.Comparators;

public class UzupelnienieRodzinService {

    /**
     * Keys come from wlascicielRelacji(), so OsobaRodzinaDTO equality decides grouping; an owner
     * appearing in several rows collects all participants, duplicates included.
     */
    Map<OsobaRodzinaDTO, List<OsobaRodzinaDTO>> powiazaniaOsoboweNiezapisaneWKkladachRodzin(List<SkladOsobowyDTO> skladyOsoboweDTO) {
        return skladyOsoboweDTO.stream()
                .filter(sr -> sr.getWlascicielRelacjiJestWRodzinach().isEmpty())
                .collect(Collectors.groupingBy(
                        SkladOsobowyDTO::wlascicielRelacji,
                        Collectors.mapping(SkladOsobowyDTO::uczestnikRelacji, Collectors.toList())
                ));
    }

    /**
     * An owner in families {1,2} is added to both 1 and 2; participants are grouped the same way
     * from their own membership lists.
     */
    Map<Long, Set<OsobaRodzinaDTO>> powiazaniaOsoboweZapisaneWKkladachRodzin(List<SkladOsobowyDTO> skladyOsoboweDTO) {
        Map<Long, Set<OsobaRodzinaDTO>> rodzinyWlasciciele = skladyOsoboweDTO.stream()
                .filter(osoba -> !osoba.getWlascicielRelacjiJestWRodzinach().isEmpty())
                .flatMap(osoba -> osoba.getWlascicielRelacjiJestWRodzinach().stream()
                        .map(rodzinaId -> new AbstractMap.SimpleEntry<>(rodzinaId, osoba)))
                .collect(Collectors.groupingBy(
                        AbstractMap.SimpleEntry::getKey,
                        Collectors.mapping(entry -> entry.getValue().wlascicielRelacji(), Collectors.toSet())
                ));

        Map<Long, Set<OsobaRodzinaDTO>> rodzinaUczestnicy = skladyOsoboweDTO.stream()
                .filter(osoba -> !osoba.getUczestnikRelacjiJestWRodzinach().isEmpty())
                .flatMap(osoba -> osoba.getUczestnikRelacjiJestWRodzinach().stream()
                        .map(rodzinaId -> new AbstractMap.SimpleEntry<>(rodzinaId, osoba)))
                .collect(Collectors.groupingBy(
                        AbstractMap.SimpleEntry::getKey,
                        Collectors.mapping(entry -> entry.getValue().uczestnikRelacji(), Collectors.toSet())
                ));

        // The merge runs only for ids present in both maps; for family 7 with owner A and
        // participant B the result is {A,B}.
        return Stream.concat(rodzinyWlasciciele.entrySet().stream(), rodzinaUczestnicy.entrySet().stream())
                .collect(Collectors.toMap(
                        Map.Entry::getKey,
                        Map.Entry::getValue,
                        (set1, set2) -> {
                            Set<OsobaRodzinaDTO> combinedSet = new HashSet<>();
                            combinedSet.addAll(set1);
                            combinedSet.addAll(set2);
                            return combinedSet;
                        }
                ));
    }

    /**
     * The same grouping as the unassigned case, with the filter inverted.
     */
    Map<OsobaRodzinaDTO, List<OsobaRodzinaDTO>> wlascicielUczestnicyPrzypisaniDoRodzin(List<SkladOsobowyDTO> skladyOsoboweDTO) {
        return skladyOsoboweDTO.stream()
                .filter(sr -> !sr.getWlascicielRelacjiJestWRodzinach().isEmpty())
                .collect(Collectors.groupingBy(
                        SkladOsobowyDTO::wlascicielRelacji,
                        Collectors.mapping(SkladOsobowyDTO::uczestnikRelacji, Collectors.toList())
                ));
    }

    static <N> Collection<Set<N>> komponenty(Graph<N> graf) {
        // Directed graphs are rejected with IllegalArgumentException.
        Preconditions.checkArgument(!graf.isDirected());

        Map<N, Integer> etykiety = new LinkedHashMap<>();
        Integer etykieta = 0;

        // A node without a label starts a new one, and its neighbours get its label; for edges A-B
        // and an isolated C, A gets 0, B gets 0, and C gets 1.
        for (N wezel : Traverser.forGraph(graf::successors).depthFirstPreOrder(graf.nodes())) {
            if (!etykiety.containsKey(wezel)) {
                etykiety.put(wezel, etykieta++);
            }

            for (N nastepnik : graf.successors(wezel)) {
                etykiety.put(nastepnik, etykiety.get(wezel));
            }
        }

        // Inverting label-to-node gives one node set per label, with LinkedHashMultimap keeping
        // insertion order.
        SetMultimap<Integer, N> komponenty = Multimaps.invertFrom(
                Multimaps.forMap(etykiety),
                LinkedHashMultimap.create()
        );

        // The cast holds because asMap of a SetMultimap has Set values.
        return (Collection<Set<N>>) Multimaps.asMap(komponenty).values();
    }

    String nazwaRodziny(Set<OsobaRodzinaDTO> rodzinaOsoby) {
        // Groups first names by surname, with surnames and names sorted by AlphanumComparator; for
        // example {Kowalski Jan, Kowalski Anna, Nowak Ewa} gives "Kowalski:Anna,Jan; Nowak:Ewa;".
        TreeMap<String, List<String>> grupowanieNazwiskami = new TreeMap<>(new AlphanumComparator(Comparators.PL));
        grupowanieNazwiskami.putAll(
                rodzinaOsoby.stream().collect(Collectors.groupingBy(
                        OsobaRodzinaDTO::getNazwisko,
                        Collectors.mapping(OsobaRodzinaDTO::getImie, Collectors.toList())
                )));

        StringBuilder nazwaRodziny = new StringBuilder();
        for (var entry : grupowanieNazwiskami.entrySet()) {
            String nazwisko = entry.getKey();
            String imiona = entry.getValue().stream()
                    .sorted(new AlphanumComparator(Comparators.PL))
                    .collect(Collectors.joining(","));
            nazwaRodziny.append(String.format("%s:%s; ", nazwisko, imiona));
        }

        // The check uses the untrimmed length, which includes the trailing space, so a trimmed
        // name of exactly 100 still enters przytnijNazweRodziny, which leaves it as it is.
        return nazwaRodziny.length() > 100 ? przytnijNazweRodziny(nazwaRodziny.toString().trim()) : nazwaRodziny.toString().trim();
    }

    private String przytnijNazweRodziny(String nazwaRodziny) {
        while (nazwaRodziny.length() > 100) {
            // The first pass cuts only the final ';', and each later pass drops one "
            // surname:names" segment; if no ';' remains, the result may stay longer than 100.
            int ostatniIndeksNazwiskoImiona = nazwaRodziny.lastIndexOf(';');
            if (ostatniIndeksNazwiskoImiona == -1) {
                break;
            }
            nazwaRodziny = nazwaRodziny.substring(0, ostatniIndeksNazwiskoImiona);
        }
        return nazwaRodziny;
    }
}
