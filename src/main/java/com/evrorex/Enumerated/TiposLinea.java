package com.evrorex.Enumerated;

/**
 * Line type. RAMAL marks a branch of the Madrid network.
 */
public enum TiposLinea {
	/**
	 * Metro normal Madrid
	 */
	METROMADRID,
	/**
	 * Ramal del Metro Madrid
	 */
	RAMAL,
	/**
	 * Metro Ligero. Con uniones con Metromadrid
	 */
	METROLIGERO
}
