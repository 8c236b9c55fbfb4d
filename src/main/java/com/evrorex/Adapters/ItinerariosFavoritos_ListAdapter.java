/*
 * Lists saved favourite itineraries. Each row gets its origin and destination station ids turned
 * into names through the Metro singleton, and shows the stored duration as formatted by
 * FechaFormat. getFilter hands out a single ArrayFilter that, on first use, copies the current
 * items. It then matches typed text against each favourite's destination station name, ignoring
 * case, and refills the adapter through publishResults. When a suggestion is chosen, it is shown
 * as its origin station's name.
 */
package com.evrorex.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrorex.Aux.FechaFormat;
import com.evrorex.Datamodel.ItinerarioFavorito;
import com.evrorex.Datamodel.Metro;
import com.evrorex.MadridSubway.R;

import java.util.ArrayList;
import java.util.Locale;

public class ItinerariosFavoritos_ListAdapter extends ArrayAdapter<ItinerarioFavorito> implements Filterable {

	/**
	 * Same list object that was passed to super, so rows read here reflect what the filter's clear
	 * and add leave behind.
	 */
	private ArrayList<ItinerarioFavorito> items;

	public ItinerariosFavoritos_ListAdapter(Context context, int textViewResourceId, ArrayList<ItinerarioFavorito> items) {
		super(context, textViewResourceId,items);
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItinerarioFavoritoViewHolder vHolder = null;
		// A recycled view is reused only if its tag carries this adapter's holder; otherwise a new
		// row is inflated and tagged.
		if(convertView != null && convertView.getTag() instanceof ItinerarioFavoritoViewHolder) {
			vHolder = (ItinerarioFavoritoViewHolder) convertView.getTag();
		}
		else {
			LayoutInflater vi = 
					(LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(R.layout.rowitinerariofavorito, null);
			vHolder = new ItinerarioFavoritoViewHolder();
			vHolder.txtEstacionOrigen = (TextView) convertView.findViewById(R.id.txtEstacionOrigenItinerarioFav);
			vHolder.txtEstacionDestino = (TextView) convertView.findViewById(R.id.txtEstacionDestinoItinerarioFav);
			vHolder.imgEstacionOrigen = (ImageView)convertView.findViewById(R.id.imgEstacionOrigenItinerarioFav);
			vHolder.imgEstacionDestino = (ImageView)convertView.findViewById(R.id.imgEstacionDestinoItinerarioFav);
			vHolder.txtDuracion =  (TextView) convertView.findViewById(R.id.txtTiempoItinerarioFav);
			convertView.setTag(vHolder);
		}
		ItinerarioFavorito itinerarioFavorito = items.get(position);
		if (itinerarioFavorito != null) { 
			// Both names are looked up by id on every bind; nothing is cached in the holder.
			vHolder.txtEstacionOrigen.setText(
					Metro.getInstance().getEstacionByID(itinerarioFavorito.getId_EstacionOrigen()).getNombre());
			vHolder.txtEstacionDestino.setText(
					Metro.getInstance().getEstacionByID(itinerarioFavorito.getId_EstacionDestino()).getNombre());
			// The duration's getTime() value is handed to FechaFormat.formatDuracion together with
			// the context.
			vHolder.txtDuracion.setText(FechaFormat.formatDuracion(getContext(), itinerarioFavorito.getDuracion().getTime()));
		}
		return convertView;
	}
	/**
	 * Built lazily by getFilter and kept, so its snapshot of every favourite outlives single
	 * queries.
	 */
	private ArrayFilter mFilter;

	private static class ItinerarioFavoritoViewHolder {
		TextView txtEstacionOrigen;
		TextView txtEstacionDestino;
		ImageView imgEstacionOrigen;
		ImageView imgEstacionDestino;
		TextView txtDuracion;
	}

	@Override
	public Filter getFilter() {
		if(mFilter == null) {
			mFilter = new ArrayFilter();
		}
		return mFilter;
	}

	private class ArrayFilter extends Filter {		
		private ArrayList<ItinerarioFavorito> mOriginalValues;
		/**
		 * Serves only as the monitor around copying the snapshot.
		 */
		private final ItinerarioFavorito mLock=new ItinerarioFavorito();

		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();
			if (mOriginalValues == null) {
				synchronized (mLock) {
					// Copied once, before any publishResults has cleared the list, so later
					// queries can restore favourites that an earlier query dropped.
					mOriginalValues = new ArrayList<ItinerarioFavorito>(items);
				}
			}
			// A null or empty query yields a new copy of every saved favourite.
			if (prefix == null || prefix.length() == 0) {
				synchronized (mLock) {
					ArrayList<ItinerarioFavorito> list = new ArrayList<ItinerarioFavorito>(mOriginalValues);
					results.values = list;
					results.count = list.size();
				}
			} else {
				String prefixString = prefix.toString().toUpperCase(Locale.getDefault());//remove caps or some letters wont show up, eg: lle wont show Llei.

				ArrayList<ItinerarioFavorito> values = mOriginalValues;
				int count = values.size();
				ArrayList<ItinerarioFavorito> newValues = new ArrayList<ItinerarioFavorito>(count);

				for (int i = 0; i < count; i++) {
					ItinerarioFavorito value = values.get(i);

					// Only the destination station's name takes part in matching; typing an origin
					// name finds nothing unless it also appears in the destination.
					String valueText = Metro.getInstance().getEstacionByID(value.getId_EstacionDestino()).getNombre();
					// First match against the whole, non-splitted value
					if (valueText.toUpperCase(Locale.getDefault()).contains(prefixString.toUpperCase(Locale.getDefault()))){
						newValues.add(value);
					} else {
						String[] words = valueText.split(" ");
						int wordCount = words.length;

						// Start at index 0, in case valueText starts with space(s)
						for (int k = 0; k < wordCount; k++) {
							if (words[k].contains(prefixString)) {
								newValues.add(value);
								break;
							}
						}
					}
				}

				results.values = newValues;
				results.count = newValues.size();
			}
			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// Replaces the adapter contents with the matches; with zero matches the list is
			// invalidated rather than merely refreshed.
			clear();
			for (ItinerarioFavorito icono: (ArrayList<ItinerarioFavorito>) results.values) {
				add(icono);
			}
			if (results.count > 0) {
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}

		@Override
		public CharSequence convertResultToString(Object resultValue) {
			// A chosen suggestion becomes the origin station's name, looked up by id like in
			// getView.
			return Metro.getInstance().getEstacionByID(((ItinerarioFavorito) resultValue).getId_EstacionOrigen()).getNombre();
		}
	}
	

}
