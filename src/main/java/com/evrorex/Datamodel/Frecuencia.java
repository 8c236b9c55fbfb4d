/*
 * Stores one record of an int id, an int line id and five Calendar values. Two of the Calendars
 * are named as interval start and end, and three are named for weekdays, Saturdays and Sundays
 * with holidays. The constructor and setters keep the Calendar objects passed in, so later changes
 * to those objects show here. equals and hashCode cover the same seven fields, so equal records
 * hash alike.
 */
package com.evrorex.Datamodel;

import java.util.Calendar;
import java.util.Objects;

public class Frecuencia {

	private int _id;
	private int ID_Linea;
	/**
	 * Any of the five Calendars may be null, and equals treats two nulls as a match.
	 */
	private Calendar IntervaloInicio;
	private Calendar IntervaloFin;
	private Calendar Laborables;
	private Calendar Sabados;
	private Calendar DomingosFestivos;
	
	public Frecuencia(){}
	
	public Frecuencia(int id, int linea, Calendar inicio, Calendar fin, Calendar laborable, Calendar sabado, Calendar domingo)
	{
		_id = id;
		ID_Linea = linea;
		IntervaloInicio = inicio;
		IntervaloFin = fin;
		Laborables = laborable;
		Sabados = sabado;
		DomingosFestivos = domingo;
	}

	// Getters y Stters

	public int getID() {return _id;}

	public int getID_Linea() {return ID_Linea;}

	public Calendar getIntervaloInicio() {return IntervaloInicio;}

	public Calendar getIntervaloFin() {return IntervaloFin;}

	public Calendar getLaborables() {return Laborables;}

	public Calendar getSabados() {return Sabados;}

	public Calendar getDomingosFestivos() {return DomingosFestivos;}

	public void setID(int _id) {this._id = _id;}

	public void setID_Linea(int id_Linea) {ID_Linea = id_Linea;}

	public void setIntervaloInicio(Calendar intervaloInicio) {IntervaloInicio = intervaloInicio;}

	public void setIntervaloFin(Calendar intervaloFin) {IntervaloFin = intervaloFin;}

	public void setLaborables(Calendar laborables) {Laborables = laborables;}

	public void setSabados(Calendar sabados) {Sabados = sabados;}

	public void setDomingosFestivos(Calendar domingosFestivos) {DomingosFestivos = domingosFestivos; }

	/**
	 * Requires an exact class match, so a subclass instance never equals a Frecuencia. Both ints
	 * must match first, and then each Calendar is checked null-safely.
	 */
	@SuppressWarnings("NullableProblems")
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Frecuencia other = (Frecuencia) obj;
		if (_id != other._id)
			return false;
		if (ID_Linea != other.ID_Linea)
			return false;
		// Both null counts as equal and one null as different; otherwise Calendar.equals decides,
		// which also compares settings such as time zone and leniency, not just the instant.
		if (DomingosFestivos == null) {
			if (other.DomingosFestivos != null)
				return false;
		} else if (!DomingosFestivos.equals(other.DomingosFestivos))
			return false;
		if (IntervaloFin == null) {
			if (other.IntervaloFin != null)
				return false;
		} else if (!IntervaloFin.equals(other.IntervaloFin))
			return false;
		if (IntervaloInicio == null) {
			if (other.IntervaloInicio != null)
				return false;
		} else if (!IntervaloInicio.equals(other.IntervaloInicio))
			return false;
		if (Laborables == null) {
			if (other.Laborables != null)
				return false;
		} else if (!Laborables.equals(other.Laborables))
			return false;
		if (Sabados == null) {
			if (other.Sabados != null)
				return false;
		} else if (!Sabados.equals(other.Sabados))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Objects.hash combines the same fields that equals compares, and a null Calendar adds 0.
		// Mutating a held Calendar after the record goes into a hash set changes this value.
		return Objects.hash(_id, ID_Linea, DomingosFestivos, IntervaloFin, IntervaloInicio, Laborables, Sabados);
	}
}
