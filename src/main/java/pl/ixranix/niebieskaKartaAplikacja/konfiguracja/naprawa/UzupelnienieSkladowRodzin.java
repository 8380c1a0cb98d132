/*
 * Builds family records from the stored composition links between people, but only while no family
 * exists yet. uzupelnij puts each skład's person and its qualifying links into an undirected
 * graph, then komponenty splits that graph into connected components, and one Rodzina is saved per
 * component.
 */
package pl.ixranix.niebieskaKartaAplikacja.konfiguracja.naprawa;

import com.google.common.base.Preconditions;
import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimaps;
import com.google.common.collect.SetMultimap;
import com.google.common.graph.Graph;
import com.google.common.graph.GraphBuilder;
import com.google.common.graph.MutableGraph;
import com.google.common.graph.Traverser;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PowiazaniaSkladDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.RodzinaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.Powiazanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.Rodzina;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.Sklad;

/**
 * Klasa uzupełniająca informację o składach rodzin na podstawie powiązań
 * osób, gdy w bazie nie ma jeszcze żadnych rodzin.
 * 
 */
@Service
public class UzupelnienieSkladowRodzin {

    @Autowired
    private PowiazaniaSkladDAO powiazaniaSkladDAO;
    
    @Autowired
    private RodzinaDAO rodzinaDAO;
            
    public void uzupelnij() {
        // Once any family exists, later calls return at once, so the rebuild runs only on a
        // database with no families.
        boolean saJuzZaimportowaneRodziny = rodzinaDAO.liczbaRodzin().intValue() > 0;
        if (saJuzZaimportowaneRodziny) {
            return;
        }
        List<Sklad> sklady = powiazaniaSkladDAO.znajdzWszystko();
        MutableGraph<Osoba> powiazaniaRodzinne = GraphBuilder.undirected().build();
        for (Sklad sklad : sklady) {
            // Added before the links so a person with no family links still becomes a
            // one-person family.
            powiazaniaRodzinne.addNode(sklad.getOsobaSklad());
            for (Powiazanie powiazanie : sklad.getOsobyPowiazane()) {
                // Family-type links always count; witness and aggressor links count only when
                // their relation is non-null and marked as family, and all other links are
                // skipped.
                boolean czlonekRodziny = sklad.getTyp() == Sklad.Typ.RODZINA;
                boolean czlonekRodzinySwiadek = sklad.getTyp() == Sklad.Typ.SWIADKOWIE 
                        && (powiazanie.getRelacja() != null && powiazanie.getRelacja().isRelacjaDoSkladuRodziny());
                boolean czlonekRodzinySprawca = sklad.getTyp() == Sklad.Typ.AGRESORZY 
                        && (powiazanie.getRelacja() != null && powiazanie.getRelacja().isRelacjaDoSkladuRodziny());
                if (!czlonekRodziny && !czlonekRodzinySwiadek && !czlonekRodzinySprawca) {
                    continue;
                }
                // putEdge also adds the linked person as a node, so a person reached only through
                // skipped links never enters the graph and gets no family.
                powiazaniaRodzinne.putEdge(sklad.getOsobaSklad(), powiazanie.getOsobaPowiazana());
            }
        }
        // Example: A's family skład links B and C, and D has no qualifying link, so the edges A-B
        // and A-C plus the lone node D give the families {A,B,C} and {D}.
        for (Set<Osoba> rodzinaOsoby: komponenty(powiazaniaRodzinne)) {
            Rodzina nowaRodzina = new Rodzina();
            for (Osoba osoba: rodzinaOsoby) {
                nowaRodzina.getOsoby().add(osoba);
            }
            rodzinaDAO.zapisz(nowaRodzina);
        }
    }
    
    // Spójne składowe grafu: każdy węzeł dostaje etykietę składowej, następnie węzły grupowane są wg etykiety
    private static <N> Collection<Set<N>> komponenty(Graph<N> graf) {
        Preconditions.checkArgument(!graf.isDirected());
        Map<N, Integer> etykiety = new LinkedHashMap<>();
        Integer etykieta = 0;
        // Every node is a start, but each node is visited only once, so a later start inside an
        // already walked component adds nothing.
        for (N wezel : Traverser.forGraph(graf::successors)
                .depthFirstPreOrder(graf.nodes())) {
            // An unlabelled node begins a new component: in the example A gets 0, the loop below
            // gives B and C label 0, and D gets 1.
            if (!etykiety.containsKey(wezel)) {
                etykiety.put(wezel, etykieta++);
            }
            for (N nastepnik : graf.successors(wezel)) {
                etykiety.put(nastepnik, etykiety.get(wezel));
            }
        }
        // Inverting gives {0=[A,B,C], 1=[D]}; the linked multimap keeps insertion order, so
        // families come out in traversal order.
        SetMultimap<Integer, N> komponenty = 
                Multimaps.invertFrom(
                        Multimaps.forMap(etykiety), 
                        LinkedHashMultimap.create());
        return Multimaps.asMap(komponenty).values();
    }
}
