/*
 * Keeps the selected route option as one of the strings in array_opcionesItinerario and turns it
 * into two edge-weight penalties that Grafo reads. Grafo adds ItinerarioMenosTransbordos to every
 * transfer edge, and adds ItinerarioAccesible when a transfer goes from a station that is not
 * accessible to one that is. It later subtracts the same values to report real travel times.
 * Option 0 sets both penalties to 0, option 1 sets only the transfer penalty, and option 2 sets
 * only the accessibility penalty. Matching ignores case.
 */
package com.evrorex.Graph;

import android.content.Context;

import com.evrorex.MadridSubway.R;

public class TipoItinerario 
{
	// penalización de tiempo para el tiempo de cada nodo, los rápidos no tienen, para garantizar que sea el itinerario más rápido
    private final double Penalizacion = 100000;
	private double ItinerarioMenosTransbordos = 0;
	private double ItinerarioAccesible = 0;
	private final double SinPenalizacion = 0;
	
	private Context ctx;
	private String ItinerarioSeleccionado; 

	public TipoItinerario(Context ctx)
	{
		this.ctx = ctx;
		
		// setear itinerario más corto por defecto
        this.ItinerarioMenosTransbordos = SinPenalizacion;
        this.ItinerarioAccesible = SinPenalizacion;
		
		// Selects option 0 (fastest) directly without calling setItinerarioSeleccionado, so both
		// penalties stay 0.
		ItinerarioSeleccionado = this.ctx.getResources().getStringArray(R.array.array_opcionesItinerario)[0];
	}
	public TipoItinerario(Context ctx, String itinerarioSeleccionado)
	{
		this.ctx = ctx;
		
		setItinerarioSeleccionado(itinerarioSeleccionado);
	}
	
	public String getItinerarioSeleccionado()
	{
		return this.ItinerarioSeleccionado;
	}

	public double getItinerarioMenosTransbordos()
	{
		return this.ItinerarioMenosTransbordos;
	}

	public double getItinerarioAccesible()
	{
		return ItinerarioAccesible;
	}
	
	public double getPenalizacion()
	{
		// Returns the penalty that belongs to the active option: ItinerarioMenosTransbordos for
		// index 1, ItinerarioAccesible for index 2, and 0 for anything else.
		if (this.ctx.getResources().getStringArray(R.array.array_opcionesItinerario)[1].equalsIgnoreCase(this.ItinerarioSeleccionado))
		{
			return this.ItinerarioMenosTransbordos;
		}
		else if (this.ctx.getResources().getStringArray(R.array.array_opcionesItinerario)[2].equalsIgnoreCase(this.ItinerarioSeleccionado))
		{
			return this.ItinerarioAccesible;
		}
		else
		{
			return SinPenalizacion;
		}
	}
	
	public boolean esMasRapidoSeleccionado() 
	{
		return (this.ItinerarioSeleccionado.toUpperCase().compareToIgnoreCase(this.ctx.getResources().getStringArray(R.array.array_opcionesItinerario)[0]) == 0) ? true : false;
	}
	
	public boolean esAccesibleSeleccionado() 
	{
		return (this.ItinerarioSeleccionado.toUpperCase().compareToIgnoreCase(this.ctx.getResources().getStringArray(R.array.array_opcionesItinerario)[2]) == 0) ? true : false;
	}
	
	public void setItinerarioSeleccionado(String itinerarioSeleccionado) 
	{
		this.ItinerarioSeleccionado = itinerarioSeleccionado;
		
		// setear también el peso, cuando se setea se resetea el peso a cero o al valor penalizado
		if (this.ItinerarioSeleccionado.toUpperCase().compareToIgnoreCase(this.ctx.getResources().getStringArray(R.array.array_opcionesItinerario)[0].toUpperCase()) == 0)
		{
			// setear itinerario más corto por defecto
	        this.ItinerarioMenosTransbordos = SinPenalizacion;
	        this.ItinerarioAccesible = SinPenalizacion;
		}
		else if (this.ItinerarioSeleccionado.toUpperCase().compareToIgnoreCase(this.ctx.getResources().getStringArray(R.array.array_opcionesItinerario)[1].toUpperCase()) == 0)
		{
			// setear itinerario con poco transbordos
	        this.ItinerarioMenosTransbordos = Penalizacion;
	        this.ItinerarioAccesible = SinPenalizacion;
		}
		else if (this.ItinerarioSeleccionado.toUpperCase().compareToIgnoreCase(this.ctx.getResources().getStringArray(R.array.array_opcionesItinerario)[2].toUpperCase()) == 0)
		{
			// setear itinerario adaptado (accesible)
	        this.ItinerarioMenosTransbordos = SinPenalizacion;
	        this.ItinerarioAccesible = Penalizacion;
		}
	}
}
