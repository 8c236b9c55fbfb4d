/*
 * Feeds an ExpandableListView with found itineraries. Each group is an Itinerario header showing
 * origin, destination, station count and duration. Its children are that itinerary's Estacion
 * entries, each shown with a line icon. Group and child ids are simply their positions.
 * onGroupExpanded collapses the group expanded before, so that normally only one group stays open;
 * the adapter holds the ExpandableListView itself so that it can do this. A header whose station
 * count is zero is shown as a transfer notice instead of a count.
 */
package com.evrorex.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrorex.Datamodel.Estacion;
import com.evrorex.Datamodel.Itinerario;
import com.evrorex.Images.Imagenes;
import com.evrorex.MadridSubway.R;

import java.util.List;

/**
 * Adapter para mostrar los itinerarios encontrados
 * 
 */
public class Itinerario_ExpanListAdapter extends BaseExpandableListAdapter{

	private Context mContext;
	private List<Itinerario> listItinerary;
	private LayoutInflater mInflater;
	/**
	 * Kept so the adapter can collapse groups on the view it feeds.
	 */
	private ExpandableListView listaItinerario;

	/**
	 * Starts at 0, so expanding group 2 first collapses group 0. Expanding group 5 afterwards
	 * collapses group 2.
	 */
	private int lastExpandedGroupPosition = 0;	

	/**
	 * Constructor de la clase
	 * @param context Contexto desde donde se llama el adapter.
	 * @param itinerario Lista de itinerarios.
	 * @param lista Listview donde se introducen los itinerarios.
	 */
	public Itinerario_ExpanListAdapter (Context context, List<Itinerario> itinerario,
			ExpandableListView lista) {
		mContext = context; 
		listaItinerario = lista;
		listItinerary = itinerario;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}



	public Estacion getChild(int groupPosition, int childPosition) {
		// Children are read from getEstaciones, while getChildrenCount uses getNumEstaciones. The
		// two must agree, or the list will ask for a position this list does not have.
		return listItinerary.get(groupPosition).getEstaciones().get(childPosition);
	}

	/**
	 * Ids are positions, so they only stay tied to one item while the itinerary list and its
	 * stations keep their order.
	 */
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public int getChildrenCount(int groupPosition) {
		return listItinerary.get(groupPosition).getNumEstaciones();
	}

	public Itinerario getGroup(int groupPosition) {
		return listItinerary.get(groupPosition);
	}

	public int getGroupCount() {
		return listItinerary.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	private void expandAll() {
		for (int i=0; i< getGroupCount(); i++){
			listaItinerario.expandGroup(i);
		}
	}

	private void collapseAll() {
		for (int i=0; i< getGroupCount(); i++){
			listaItinerario.collapseGroup(i);
		}
	}

	@Override
	public void onGroupExpanded(int groupPosition) {
		if(groupPosition != lastExpandedGroupPosition){
			listaItinerario.collapseGroup(lastExpandedGroupPosition);
		}
		// Recorded even when the same group is expanded again, so the next expansion of another
		// group collapses this one.
		lastExpandedGroupPosition = groupPosition;
		super.onGroupExpanded(groupPosition);
	}
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		Itinerario_viewHolder holderEstacion = null;
		if(convertView != null && convertView.getTag() instanceof Itinerario_viewHolder) {
			holderEstacion = (Itinerario_viewHolder) convertView.getTag();
		}
		else {

			// Inflated without a parent and tagged with its holder, so later calls can reuse it
			// without more lookups.
			convertView = mInflater.inflate(R.layout.rowitinerary_contenido, null);

			holderEstacion = new Itinerario_viewHolder();
			holderEstacion.imgLinea = (ImageView)convertView.findViewById(R.id.imgRowItinerario);
			holderEstacion.nombreEstacion = (TextView) convertView.findViewById(R.id.txtEstacionItinerario);
			convertView.setTag(holderEstacion);
		}		


		Estacion estacion = getChild(groupPosition, childPosition);
		if (estacion != null) { 
			// Maps the station's line to a medium-size line icon resource.
			holderEstacion.imgLinea.setImageResource(new Imagenes().getImagenLineaMed(estacion.getLineaEstacion()));
			holderEstacion.nombreEstacion.setText(estacion.getNombre());
		}       
		return convertView;
	}


	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		CabeceraItinerario_viewHolder holderLinea = null;
		if(convertView != null && convertView.getTag() instanceof CabeceraItinerario_viewHolder) {
			holderLinea = (CabeceraItinerario_viewHolder) convertView.getTag();
		}
		else {

			convertView = mInflater.inflate(R.layout.rowitinerary_cabecera, null);

			holderLinea = new CabeceraItinerario_viewHolder();
			holderLinea.imgLinea = (ImageView)convertView.findViewById(R.id.imgRowItinerario);

			holderLinea.estacionOrigen = (TextView) convertView.findViewById(R.id.txtEstacionIni);
			holderLinea.estacionDestino = (TextView) convertView.findViewById(R.id.txtEstacionFin);
			holderLinea.numEstaciones = (TextView) convertView.findViewById(R.id.txtNumEstaciones);
			holderLinea.duracion = (TextView) convertView.findViewById(R.id.txtDuracion);
			convertView.setTag(holderLinea);
		}
		Itinerario cabeceraItinerario = getGroup(groupPosition);
		if (cabeceraItinerario != null) { 
			holderLinea.imgLinea.setImageResource(cabeceraItinerario.getIcItinerario());
			holderLinea.estacionOrigen.setText(cabeceraItinerario.getEstacionOrigen());
			holderLinea.estacionDestino.setText(cabeceraItinerario.getEstacionDestino());
			// Reset on every bind because a recycled header may still be bold from an earlier
			// transfer row.
			holderLinea.numEstaciones.setTypeface(Typeface.DEFAULT);
			// A zero count marks a transfer. The origin keeps only the text before its first '-',
			// so "A-B" shows "A", and the destination is blanked.
			if(cabeceraItinerario.getNumEstaciones() == 0){
				//El itinerario es una funcion a transbordo. Mostramos que debe ir a otra linea.
				holderLinea.numEstaciones.setText(
						mContext.getResources().getString(R.string.mensajeItinerarioTransbordo));
				holderLinea.numEstaciones.setTypeface(Typeface.DEFAULT_BOLD);
				holderLinea.estacionOrigen.setText(cabeceraItinerario.getEstacionOrigen().split("-")[0]);
				holderLinea.estacionDestino.setText("");
			}else if(cabeceraItinerario.getNumEstaciones() < 2){
				holderLinea.numEstaciones.setText(String.valueOf(cabeceraItinerario.getNumEstaciones()) + " "
						+ mContext.getResources().getString(R.string.mensajeItinerarioEstacion));
			}else{
				holderLinea.numEstaciones.setText(String.valueOf(cabeceraItinerario.getNumEstaciones()) + " "
						+ mContext.getResources().getString(R.string.mensajeItinerarioEstaciones));
			}
			// Duration is shown in every case, including the transfer case.
			holderLinea.duracion.setText(cabeceraItinerario.getDuracion());
		}       
		return convertView;
	}




	private static class Itinerario_viewHolder {
		ImageView imgLinea;
		TextView nombreEstacion;
	}
	private static class CabeceraItinerario_viewHolder {
		ImageView imgLinea;
		TextView estacionOrigen;
		TextView estacionDestino;
		TextView numEstaciones;
		TextView duracion;

	}

}
