package com.evrorex.Enumerated;

/**
 * Drawing type of a data set: river or park.
 */
public enum TipoDato_Dibujado {
	/**
	 * Tipo de dibujo río
	 */
	RIO,
	
	/**
	 * Tipo de dibujo parque
	 */
	PARQUE
}
