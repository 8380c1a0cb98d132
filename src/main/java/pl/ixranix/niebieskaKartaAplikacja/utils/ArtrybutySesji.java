package pl.ixranix.niebieskaKartaAplikacja.utils;

/**
 * Holds only constants; the private constructor prevents instantiation.
 */
public final class ArtrybutySesji {
	
	public final static String Z_I="Z_I";
	public final static String LIC="LIC";
	
	public final static String PAS="PAS";
	
	private ArtrybutySesji() {
		// Ten konstruktor nie ma zostać wywołany... bo to klasa przechowująca same stałe
	}

}
