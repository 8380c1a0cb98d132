/*
 * Spring repository that binds the generic DAO implementation to BlokFtl; all of its behaviour
 * comes from GenericDAOImpl.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import org.springframework.stereotype.Repository;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAOImpl;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.szablony.BlokFtl;

@Repository
public class BlokFtlDAOImpl extends GenericDAOImpl<BlokFtl, Long> implements BlokFtlDAO {

	public BlokFtlDAOImpl() {
		super(BlokFtl.class);
	}
}
