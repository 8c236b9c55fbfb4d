package com.evrorex.Enumerated;

/**
 * Network a station belongs to. Each Metro Ligero constant groups the ML lines named on it.
 */
public enum ZonasMetro {
	/**
	 * Metro Madrid
	 */
	METROMADRID,
	
	/**
	 * Líneas ML1, ML2 y ML3 del Metro Ligero
	 */
	METROLIGERO1,
	
	/**
	 * Líneas ML4 y ML5 del Metro Ligero
	 */
	METROSUR,
	
	/**
	 * Líneas ML7 y ML9 del Metro Ligero
	 */
	METRONORTE,
	
	/**
	 * Líneas ML6 y ML8 del Metro Ligero
	 */
	METROESTE,
	
	/**
	 * Tranvía de la Mancha
	 */
	TFM,
	
	/**
	 * Metro Ligero Oeste
	 */
	METROLIGEROOESTE,
	
	/**
	 * Línea ramal aeropuerto T4
	 */
	AEROPUERTO
}
