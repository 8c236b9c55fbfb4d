/*
 * Holds the itinerary tab's origin and destination fields, which share one list of station
 * suggestions, and lets either field be filled with the station nearest the device. A location
 * button shows a spinner and starts GeoLocation with the Handler and a code for that field. The
 * Handler parses the reply, asks Metro for the nearest station, writes its name into the field and
 * hides the spinner. get_AdapterStations builds the suggestion adapter, and the new-favourite
 * dialog uses it too.
 */
package com.evrorex.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;

import com.actionbarsherlock.app.SherlockFragment;
import com.evrorex.Adapters.Estaciones_ListAdapter;
import com.evrorex.Aux.GeoLocation;
import com.evrorex.Coordinates.GeoPosicion;
import com.evrorex.Datamodel.Estacion;
import com.evrorex.Datamodel.Metro;
import com.evrorex.Datamodel.Transbordo;
import com.evrorex.Images.Iconos_EstacionCercana;
import com.evrorex.Images.Imagenes;
import com.evrorex.MadridSubway.R;

import java.util.ArrayList;
import java.util.Iterator;

public class TabItinerario_Estaciones_Fragment extends SherlockFragment{	
	private ProgressDialog progressDialog;
	private AutoCompleteTextView textViewOrigen, textViewDestino;
	/**
	 * Passed to GeoLocation and returned as msg.what, to choose which field receives the station.
	 */
	private final int msgSetOrigen = 0, msgSetDestino = 1;
	
	/**
	 * Recibe la posición del localizador y rellena la estación más cercana
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// An empty obj skips the lookup. Otherwise obj is split on the comma, so "40.42,-3.70"
			// gives the two numbers 40.42 and -3.70 for GeoPosicion.
			if(((String)msg.obj).length() != 0){
				String[] position = ((String)msg.obj).split(",");
				GeoPosicion myPosition = new GeoPosicion(	Double.parseDouble(position[0]),
															Double.parseDouble(position[1]));
				switch (msg.what) {
					case msgSetOrigen:
						// get(0) is used as the nearest station.
						textViewOrigen.setText(Metro.getInstance().getEstacionesMasCercanas(myPosition).get(0).getNombre());
						break;
					case msgSetDestino:
						textViewDestino.setText(Metro.getInstance().getEstacionesMasCercanas(myPosition).get(0).getNombre());
						break;
					default:
						break;
				}
			}
			// Dismissed for every message, including an empty reply, because the dialog cannot be
			// cancelled by the user.
			progressDialog.dismiss();
		};
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_tabitinerario_estaciones, container, false);
	   	 	
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initialize_locals();
	}
	
	public String get_EstacionOrigen(){
		return textViewOrigen.getText().toString();
	}
	public void set_EstacionOrigen(String estacion) {
		textViewOrigen.setText(estacion);
	}
	
	public String get_EstacionDestino(){
		return textViewDestino.getText().toString();
	}
	public void set_EstacionDestino(String estacion) {
		textViewDestino.setText(estacion);
	}
	
	private void initialize_locals(){
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle(getString(R.string.msgTituloLocalizacion));
		progressDialog.setMessage(getString(R.string.msgBuscandoLocalizacion));
		// Not cancelable, so only the Handler's dismiss closes it.
		progressDialog.setCancelable(false);
		
		// One adapter instance serves both fields.
		Estaciones_ListAdapter adapterAutoComplete = get_AdapterStations(getActivity());
		textViewOrigen = (AutoCompleteTextView)getActivity().findViewById(R.id.autotxtOrigen);
		textViewOrigen.setAdapter(adapterAutoComplete);
		
		textViewDestino = (AutoCompleteTextView)getActivity().findViewById(R.id.autotxtDestino);
		textViewDestino.setAdapter(adapterAutoComplete);
		
		((ImageButton)getActivity().findViewById(R.id.btnLocationOrigen)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				progressDialog.show();
				new GeoLocation(getActivity(), handler, msgSetOrigen).startLocation();
			}
		});
		((ImageButton)getActivity().findViewById(R.id.btnLocationDestino)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				progressDialog.show();
				new GeoLocation(getActivity(), handler, msgSetDestino).startLocation();
			}
		});
		

	}
	
	/**
	 * Walks the stations sorted by name and builds one suggestion row per station. Slot 0 holds
	 * the small icon of the station's own line. For a transfer station, each Transbordo's
	 * destination line fills the next slot, so a station with two transfers gets icons in slots 0,
	 * 1 and 2.
	 */
	public static Estaciones_ListAdapter get_AdapterStations(Context context){
		Estacion estacion;
		Iconos_EstacionCercana linea;
		Transbordo transbordo;
		Imagenes imagen = new Imagenes();
		ArrayList<Iconos_EstacionCercana> m_locals = new ArrayList<Iconos_EstacionCercana>();
		int positionImagen = 0;
		for (Iterator<Estacion> iterator = Metro.getInstance().getEstacionesOrderByNombre().iterator(); iterator.hasNext();) {
			estacion = iterator.next();
			linea = new Iconos_EstacionCercana();
			linea.setLocalName(estacion.getNombre());
			linea.setImagenesEstacion(positionImagen, imagen.getImagenLineaPeq(estacion.getLineaEstacion()));
			if(estacion.getTransbordo()){
				for (Iterator<Transbordo> iteratorTrasbordos = Metro.getInstance().getTransbordosByEstacion(estacion.getId()).iterator(); iteratorTrasbordos.hasNext();){
					transbordo = iteratorTrasbordos.next();
					linea.setImagenesEstacion(++positionImagen, imagen.getImagenLineaPeq(transbordo.getLineaDestino()));
				}
				// Reset only after a transfer station. A station without transfers never
				// increments positionImagen, so every row starts its icons at slot 0.
				positionImagen = 0;
			}
			
			m_locals.add(linea);
		}
		return new Estaciones_ListAdapter(context, R.layout.row_autocompleteview, m_locals);
	}
}
