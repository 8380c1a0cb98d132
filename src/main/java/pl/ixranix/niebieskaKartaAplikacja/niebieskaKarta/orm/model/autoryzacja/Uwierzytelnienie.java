/*
 * Login data embedded into an owning entity's table: a lock flag, a unique login, the password and
 * the date the password was last changed.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja;

import java.io.Serializable;
import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.validator.constraints.Length;

@Embeddable
public class Uwierzytelnienie implements Serializable {

	private static final long serialVersionUID = 1L;

	@Getter
	@Setter
	private boolean zablokowany;

	/**
	 * unique = true makes the schema reject two rows with the same login. {login.length} is a
	 * message key resolved from the validation messages.
	 */
	@Getter
	@Setter
	@Column(name = "UPRAWNIENIA_UWI_TELNIENIE_LOGIN", unique = true)
	@Length(min = 5, max = 30, message = "{login.length}")
	private String login;

	@Getter
	@Setter
	@Column(name = "UPRAWNIENIA_UWI_TELNIENIE_HASLO")
	@Length(min = 5, max = 255, message = "{haslo.length}")
	private String haslo;
	
	@Getter
	@Setter
	@Column(name = "DATA_ZMIANY_HASLA")
	private LocalDate dataZmianyHaslo;

}
