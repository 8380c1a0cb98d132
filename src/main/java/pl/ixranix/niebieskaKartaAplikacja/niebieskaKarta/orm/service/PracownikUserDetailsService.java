/*
 * Lets Spring Security look up employees by login through the DAO, returning its result as
 * UserDetails and turning a missing-row exception into UsernameNotFoundException.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service;

import javax.annotation.Nonnull;
import javax.persistence.NoResultException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO;

@Service
public class PracownikUserDetailsService implements UserDetailsService {

	@Autowired
	private PracownikDAO pracownikDAO;

	@Override
	public UserDetails loadUserByUsername(@Nonnull String username) {
		try {
			// The DAO's return type must be assignable to UserDetails for this to compile.
			return pracownikDAO.znajdzPoLoginie(username);
		} catch (NoResultException e) {
			// UsernameNotFoundException is an AuthenticationException, so Spring Security treats
			// an unknown login as a failed sign-in.
			throw new UsernameNotFoundException(username);
		}
	}
}
