/*
 * Holds one station's data: three int values (line, Anterior, Siguiente), a name, two zone enums,
 * three boolean flags, an Info_Estacion record and a GeoPosicion, plus drawing coordinates and a
 * distance that only setters fill. Identity rests on the name alone: equals and hashCode both fold
 * case, so names that differ only in case match. compareTo sorts by name ignoring case and breaks
 * ties with the int id. The zone setters take text and turn it into enum constants.
 */
package com.evrorex.Datamodel;

import com.evrorex.Coordinates.CoordenadasEstaciones;
import com.evrorex.Coordinates.CoordenadasNombres;
import com.evrorex.Coordinates.GeoPosicion;
import com.evrorex.Enumerated.ZonasEstacion;
import com.evrorex.Enumerated.ZonasMetro;

import java.util.Locale;

public class Estacion implements Comparable<Estacion> {

	/**
	 * Neither constructor sets the two drawing coordinate fields; they stay null until their
	 * setters run.
	 */
	private CoordenadasEstaciones CoordenadasDibujoEstacion;
	private CoordenadasNombres CoordenadasDibujoNombre;
	/**
	 * Boxed so it can stay null before any distance is assigned, and getDistance then returns that
	 * null.
	 */
	private Double distance;
	private int _id;
	private int Linea_Estacion;
	private String Nombre;
	private ZonasEstacion Zona;
	private ZonasMetro Zona_Metro;
	/**
	 * Anterior and Siguiente are plain ints, not references to other Estacion objects.
	 */
	private int Anterior;
	private int Siguiente;
	private boolean Transbordo;
	private boolean Abierta;
	private boolean Cambio_Tren;
	private Info_Estacion Informacion;
	private GeoPosicion Geo_Localizacion;
	
	public Estacion(){}
	
	public Estacion(int id, int id_linea, String nombre, ZonasEstacion zona, ZonasMetro zona_metro, int anterior, int siguiente,
									boolean transbordo, boolean abierta,boolean cambio_tren, Info_Estacion info, GeoPosicion localizacion)
	{
		_id = id;
		Linea_Estacion = id_linea;
		Nombre = nombre;
		Zona = zona;
		Zona_Metro = zona_metro;
		Anterior = anterior;
		Siguiente = siguiente;
		Transbordo = transbordo;
		Abierta = abierta;
		Cambio_Tren = cambio_tren;
		Informacion = info;
		Geo_Localizacion = localizacion;
	}
	
	// Getters y Setters
	
	public int getId() { return _id; }

	public int getLineaEstacion() { return Linea_Estacion; }

	public String getNombre() { return Nombre; }

	public ZonasEstacion getZonaEstacion() { return Zona; }
	
	public ZonasMetro getZonaMetro() { return Zona_Metro; }

	public int getAnterior() { return Anterior; }

	public int getSiguiente() { return Siguiente; }

	public boolean getTransbordo() { return Transbordo; }

	public boolean getAbierta() { return Abierta; }

	public boolean getCambioTren() { return Cambio_Tren; }
		
	public Info_Estacion getInformacion() { return Informacion; }

	public GeoPosicion getGeoLocalizacion() { return Geo_Localizacion; }

	public void setId(int id) { _id = id; }

	public void setLineaEstacion(int linea) { Linea_Estacion = linea; }

	public void setNombre(String nombre) { Nombre = nombre; }

	/**
	 * Upper-cases the text with the default locale and looks up the constant of that name, so
	 * "abc" is looked up as "ABC". Text that matches no constant makes valueOf throw
	 * IllegalArgumentException, and null text throws NullPointerException.
	 */
	public void setZonaEstacion(String zona) { Zona = ZonasEstacion.valueOf(zona.toUpperCase(Locale.getDefault())); }

	/**
	 * Uses the same text-to-constant conversion as setZonaEstacion, but into ZonasMetro.
	 */
	public void setZonaMetro(String zona) { Zona_Metro = ZonasMetro.valueOf(zona.toUpperCase(Locale.getDefault())); }

	public void setAnterior(int anterior) { Anterior = anterior; }

	public void setSiguiente(int siguiente) { Siguiente = siguiente; }

	public void setTransbordo(boolean transbordo) { Transbordo = transbordo; }

	public void setAbierta(boolean abierta) { Abierta = abierta; }

	public void setCambioTren(boolean cambio) { Cambio_Tren = cambio; }

	public void setInformacion(Info_Estacion info) { Informacion = info; }

	public void setGeoLocalizacion(GeoPosicion localizacion) { Geo_Localizacion = localizacion; }

	public CoordenadasEstaciones getCoordenadasDibujoEstacion() {
		return CoordenadasDibujoEstacion;
	}

	public void setCoordenadasDibujoEstacion(
			CoordenadasEstaciones coordenadasDibujoEstacion) {
		CoordenadasDibujoEstacion = coordenadasDibujoEstacion;
	}

	public CoordenadasNombres getCoordenadasDibujoNombre() {
		return CoordenadasDibujoNombre;
	}

	public void setCoordenadasDibujoNombre(
			CoordenadasNombres coordenadasDibujoNombre) {
		CoordenadasDibujoNombre = coordenadasDibujoNombre;
	}

	public Double getDistance() { return distance;}

	public void setDistance(Double distance) { this.distance = distance; }

	@Override
	public boolean equals(Object another) {
		// Only the names count, and id, line and every other field are ignored. Both names are
		// upper-cased and then compared ignoring case, so "Sol" equals "SOL".
		return Nombre.toUpperCase(Locale.getDefault()).compareToIgnoreCase(((Estacion)another).getNombre().toUpperCase(Locale.getDefault())) == 0;
	}

	/** Hashes the name as equals compares it, character by character ignoring case. */
	@Override
	public int hashCode() {
		// Example: "Sol" upper-cases to "SOL", and each char is folded to 's', 'o', 'l', giving
		// ((115*31)+111)*31+108 = 114064. "sol" and "SOL" give that same value, which keeps
		// hashCode in line with equals.
		int hash = 0;
		for (char letra : Nombre.toUpperCase(Locale.getDefault()).toCharArray())
			hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(letra));
		return hash;
	}
	
	@Override
	public int compareTo(Estacion another) {
		// Names are compared ignoring case first, and the id decides only when they match, so
		// "Sol" with id 3 sorts before "sol" with id 7. Two stations with one name and different
		// ids are equal under equals but not zero here, so a sorted set keeps both while a hash
		// set keeps one.
		return Nombre.toUpperCase(Locale.getDefault()).compareToIgnoreCase(another.getNombre().toUpperCase(Locale.getDefault())) == 0 ? Integer.valueOf(_id).compareTo(another.getId())
				: Nombre.toUpperCase(Locale.getDefault()).compareToIgnoreCase(another.getNombre().toUpperCase(Locale.getDefault()));
	}

	@Override
	public String toString() {
		// Returns only the name, which is null if the no-argument constructor was used and
		// setNombre was never called.
		return getNombre();
	}
}
