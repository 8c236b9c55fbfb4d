/*
 * Line record with an id, a number, a type enum, an open flag, its station list, a list of
 * Frecuencia records, first and last station names and a Calendar for the time between stations.
 * The copy constructor builds a new station list but shares the Frecuencia list and the Estacion
 * objects with the source. setTipo turns text into a TiposLinea constant.
 */
package com.evrorex.Datamodel;

import com.evrorex.Enumerated.TiposLinea;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class Linea {

	private Calendar TiempoEntreEstaciones;
	private int _id;
	private int Numero;
	private TiposLinea Tipo;
	private List<Estacion> ListaEstaciones;
	private boolean Abierta;
	private List<Frecuencia> Frecuencias;
	private String primeraEstacion;
	private String ultimaEstacion;

	public Linea(){}
	
	public Linea(Linea linea){
		this._id = linea.getId();
		this.Numero = linea.getNumero();
		this.Tipo = linea.getTipo();
		// The new ArrayList copies references only, so edits to an Estacion show in both lines,
		// while adding or removing stations changes just one. A source with a null list makes this
		// throw NullPointerException.
		this.ListaEstaciones = new ArrayList<>(linea.getEstaciones());
		this.Abierta = linea.getAbierta();
		// This is the same list object as the source's, so any change to its frequencies shows in
		// both lines.
		this.Frecuencias = linea.getFrecuenciaLinea();
		this.primeraEstacion = linea.getPrimeraEstacion();
		this.ultimaEstacion = linea.getUltimaEstacion();
	}

	// Getters y Seters

	public int getId() { return _id; }

	public int getNumero() { return Numero; }

	public TiposLinea getTipo() { return Tipo; }

	public List<Estacion> getEstaciones() { return ListaEstaciones; }

	public boolean getAbierta() { return Abierta; }

	public List<Frecuencia> getFrecuenciaLinea() { return Frecuencias; }

	public Calendar getTiempoEntreEstaciones() {return TiempoEntreEstaciones;}

	public void setId(int id) { _id = id; }

	public void setNumero(int numero) { Numero = numero; }

	/**
	 * Upper-cases with the default locale before valueOf, so text that matches no constant throws
	 * IllegalArgumentException.
	 */
	public void setTipo(String tipo) { Tipo = TiposLinea.valueOf(tipo.toUpperCase(Locale.getDefault())); }

	/**
	 * Keeps the caller's list without copying it.
	 */
	public void setEstaciones(List<Estacion> listaEstaciones) {ListaEstaciones = listaEstaciones;}

	public void setAbierta(boolean abierta) { Abierta = abierta; }

	public void setFrecuenciaLinea(List<Frecuencia> frecuencia) {Frecuencias = frecuencia;}

	public void setTiempoEntreEstaciones(Calendar tiempo) { TiempoEntreEstaciones = tiempo; }

	public String getPrimeraEstacion() {
		return primeraEstacion;
	}

	public void setPrimeraEstacion(String primeraEstacion) {
		this.primeraEstacion = primeraEstacion;
	}

	public String getUltimaEstacion() {
		return ultimaEstacion;
	}

	public void setUltimaEstacion(String ultimaEstacion) {
		this.ultimaEstacion = ultimaEstacion;
	}
}
