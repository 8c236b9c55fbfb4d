/*
 * Saved route, kept as an origin station id, a destination station id and a Calendar duration. Its
 * ordering looks up both ids through the Metro singleton to get Estacion names, so compareTo needs
 * that instance to answer getEstacionByID for these ids. Sorting goes by origin name, then
 * destination name, then duration as FechasHoras.compareHoras judges it.
 */
package com.evrorex.Datamodel;

import com.evrorex.Aux.FechasHoras;

import java.util.Calendar;

public class ItinerarioFavorito implements Comparable<ItinerarioFavorito>{

	private int _id;
	/**
	 * The ids are stored instead of Estacion objects, and the names are fetched again on every
	 * comparison.
	 */
	private int id_EstacionOrigen;
	private int id_EstacionDestino;
	private Calendar duracion;

	public ItinerarioFavorito() {
	}

	public ItinerarioFavorito(int _id, int id_EstacionOrigen, int id_EstacionDestino, Calendar duracion) {
		this._id = _id;
		this.id_EstacionOrigen = id_EstacionOrigen;
		this.id_EstacionDestino = id_EstacionDestino;
		this.duracion = duracion;
	}

	public int get_id() {
		return _id;
	}
	public void set_id(int _id) {
		this._id = _id;
	}
	public int getId_EstacionOrigen() {
		return id_EstacionOrigen;
	}
	public void setId_EstacionOrigen(int id_EstacionOrigen) {
		this.id_EstacionOrigen = id_EstacionOrigen;
	}
	public int getId_EstacionDestino() {
		return id_EstacionDestino;
	}
	public void setId_EstacionDestino(int id_EstacionDestino) {
		this.id_EstacionDestino = id_EstacionDestino;
	}
	public Calendar getDuracion() {
		return duracion;
	}
	public void setDuracion(Calendar duracion) {
		this.duracion = duracion;
	}

	@Override
	public int compareTo(ItinerarioFavorito another) {
		if (another==null && this==null)
			return 0;
		else if (another==null)
			return 1;
		else if (this==null)
			return -1;
		else{
			// Names are compared with case-sensitive String.compareTo, unlike Estacion.compareTo,
			// which ignores case. So "Sol" and "sol" are different origins here, and "Sol" sorts
			// first because 'S' is 83 and 's' is 115.
			if (Metro.getInstance().getEstacionByID(this.id_EstacionOrigen).getNombre().compareTo(Metro.getInstance().getEstacionByID(another.id_EstacionOrigen).getNombre())==0){
				if (Metro.getInstance().getEstacionByID(this.id_EstacionDestino).getNombre().compareTo(Metro.getInstance().getEstacionByID(another.id_EstacionDestino).getNombre())==0){
					// When the origin and destination names both match, the durations decide the
					// order.
					return FechasHoras.getInstance().compareHoras(this.duracion, another.duracion);
				}else{
					return Metro.getInstance().getEstacionByID(this.id_EstacionDestino).getNombre().compareTo(Metro.getInstance().getEstacionByID(another.id_EstacionDestino).getNombre());
				}
			}else{
				return Metro.getInstance().getEstacionByID(this.id_EstacionOrigen).getNombre().compareTo(Metro.getInstance().getEstacionByID(another.id_EstacionOrigen).getNombre());
			}
		}
	}
}
