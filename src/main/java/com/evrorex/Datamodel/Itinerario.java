/*
 * Route record with origin and destination names, a duration string, an id and an ordered list of
 * Estacion objects. The constructor creates the list empty; addEstacion grows it and setEstaciones
 * replaces it. The count and line getters work these out from that list rather than from stored
 * fields.
 */
package com.evrorex.Datamodel;

import java.util.ArrayList;
import java.util.List;

public class Itinerario {

	public int getIcItinerario() {
		return icItinerario;
	}
	public String getEstacionOrigen() {
		return estacionOrigen;
	}
	public String getEstacionDestino() {
		return estacionDestino;
	}
	public int getNumEstaciones() {
		// Counted from the list each call, so it grows as stations are added.
		return getEstaciones().size();
	}
	public String getDuracion() {
		return duracion;
	}
	public int getLinea() {
		// Takes the line of the first station, so on an empty list get(0) throws
		// IndexOutOfBoundsException.
		return getEstaciones().get(0).getLineaEstacion();
	}
	public List<Estacion> getEstaciones() {
		return estaciones;
	}

	public void setEstacionOrigen(String estacionOrigen) {
		this.estacionOrigen = estacionOrigen;
	}

	public void setEstacionDestino(String estacionDestino) {
		this.estacionDestino = estacionDestino;
	}
	public void setDuracion(String duracion) {
		this.duracion = duracion;
	}
	public void setEstaciones(List<Estacion> estaciones) {
		// Stores the caller's list itself, so later addEstacion calls add to that same list.
		this.estaciones = estaciones;
	}
	public void addEstacion(Estacion estacion) {
		estaciones.add(estacion);
	}
	public void setIcItinerario(int icItinerario) {
		this.icItinerario = icItinerario;
	}

	@Override
	public String toString() {
		return getEstacionOrigen()+" - "+getEstacionDestino();
	}

	private int icItinerario;
	private String duracion;
	private List<Estacion> estaciones;
	/**
	 * Both start as empty strings, so toString on a new route gives " - ".
	 */
	private String estacionOrigen="";
	private String estacionDestino="";

	public Itinerario(){
		estaciones= new ArrayList<>();
	}

}
