/*
 * Spring repository for Rodzina that takes generic access from its base class and adds one native
 * query listing families with their folder data and member ids.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao;

import java.util.List;

import org.springframework.stereotype.Repository;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao.generic.GenericDAOImpl;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Rodzina;

@Repository(value = "pomostSTeczkaDAO")
public class RodzinaDAOImpl extends GenericDAOImpl<Rodzina, Integer> implements RodzinaDAO {

  public RodzinaDAOImpl() {
    super(Rodzina.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public List<Rodzina> pobierzRodziny() {
    // The left join keeps families that have no folder, leaving the folder columns null. Grouping
    // on the first five columns gives one row per family and folder, and list() gathers the
    // members' OSO_ID values into LISTA_ID_OSOB.
    String sql = "SELECT sr.RODZ_ID as RODZ_ID, r.NAZWA as NAZWA, rt.NR_TECZKI as NR_TECZKI, rt.PRAC_ID as PRAC_ID, rt.ZI_OSO_ID as ZI_OSO_ID, list(scr.OSO_ID) as LISTA_ID_OSOB FROM OK_SYT_CZL_RODZ scr join OK_SYT_RODZ sr on scr.SYT_RODZ_ID = sr.SYT_RODZ_ID join OK_RODZINY r on sr.RODZ_ID = r.RODZ_ID left join OK_TECZKI rt on sr.RODZ_ID = rt.RODZ_ID group by 1,2,3,4,5";
    // The column aliases must match the columns mapped on Rodzina. The unchecked warning comes
    // from getResultList returning a raw List.
    return getEntityManager().createNativeQuery(sql,Rodzina.class).getResultList();
  }
  
}
