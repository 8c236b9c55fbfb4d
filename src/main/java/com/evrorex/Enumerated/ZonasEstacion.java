package com.evrorex.Enumerated;

/**
 * Fare zone of a station, declared in order A, B1, B2, B3.
 */
public enum ZonasEstacion {
	/**
	 * Zona A. Metro, TFM y casi todas las líneas de cercanías
	 */
	A,
	
	/**
	 * Zona B1. Resto de cadenas
	 */
	B1,
	
	/**
	 * Zona B2. Resto de cadenas
	 */
	B2,
	
	/**
	 * Zona B3. Resto de cadenas
	 */
	B3
}
