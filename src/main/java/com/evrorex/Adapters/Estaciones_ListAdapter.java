/*
 * Supplies the rows and the filtering for a station search list, where each row shows an
 * Iconos_EstacionCercana's name and four line images. getView reuses rows through an
 * EstacionViewHolder kept in the view's tag. getFilter hands out a single ArrayFilter. On its
 * first run the filter copies the adapter's current items, matches typed text against that copy
 * ignoring case, and then refills the adapter with the matches. Because the copy is taken before
 * the first refill, later queries can bring back entries that an earlier query removed.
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

import com.evrorex.Images.Iconos_EstacionCercana;
import com.evrorex.MadridSubway.R;

import java.util.ArrayList;
import java.util.Locale;

public class Estaciones_ListAdapter extends ArrayAdapter<Iconos_EstacionCercana> implements Filterable {

	/**
	 * Same list object that was passed to super, so getView reads the rows that publishResults
	 * leaves after clear and add.
	 */
	private ArrayList<Iconos_EstacionCercana> items;

	public Estaciones_ListAdapter(Context context, int textViewResourceId, ArrayList<Iconos_EstacionCercana> items) {
		super(context, textViewResourceId,items);
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EstacionViewHolder vHolder = null;
		// A recycled view is reused only when its tag holds this adapter's holder; any other view
		// is replaced by a fresh inflation.
		if(convertView != null && convertView.getTag() instanceof EstacionViewHolder) {
			vHolder = (EstacionViewHolder) convertView.getTag();
		}
		else {
			LayoutInflater vi = 
					(LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(R.layout.row_autocompleteview, null);
			vHolder = new EstacionViewHolder();
			vHolder.nombre = (TextView) convertView.findViewById(R.id.txtNombreEstacionBuscar);
			vHolder.imagenlinea = (ImageView)convertView.findViewById(R.id.imagenListaBuscarEstacion);
			vHolder.imagenlinea1 = (ImageView)convertView.findViewById(R.id.imagenListaBuscarEstacion1);
			vHolder.imagenlinea2 = (ImageView)convertView.findViewById(R.id.imagenListaBuscarEstacion2);
			vHolder.imagenlinea3 = (ImageView)convertView.findViewById(R.id.imagenListaBuscarEstacion3);
			convertView.setTag(vHolder);
		}
		// A null entry leaves the recycled row showing whatever station it last displayed.
		Iconos_EstacionCercana estacion = items.get(position);
		if (estacion != null) { 
			vHolder.nombre.setText(estacion.getLocalName());
			vHolder.imagenlinea.setImageResource(estacion.getLocalImage());
			vHolder.imagenlinea1.setImageResource(estacion.getLocalImage1());
			vHolder.imagenlinea2.setImageResource(estacion.getLocalImage2());
			vHolder.imagenlinea3.setImageResource(estacion.getLocalImage3());
		}
		return convertView;
	}
	/**
	 * Created on the first getFilter call and kept, so its snapshot of the full list survives
	 * between queries.
	 */
	private ArrayFilter mFilter;

	private static class EstacionViewHolder {
		TextView nombre;
		ImageView imagenlinea;
		ImageView imagenlinea1;
		ImageView imagenlinea2;
		ImageView imagenlinea3;
	}

	@Override
	public Filter getFilter() {
		if(mFilter == null) {
			mFilter = new ArrayFilter();
		}
		return mFilter;
	}

	private class ArrayFilter extends Filter {		
		private ArrayList<Iconos_EstacionCercana> mOriginalValues;
		/**
		 * Used only as the monitor around copying the snapshot.
		 */
		private final Iconos_EstacionCercana mLock=new Iconos_EstacionCercana();

		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();
			if (mOriginalValues == null) {
				synchronized (mLock) {
					// Taken once, while items still holds the full list; every later query filters
					// this copy rather than the already narrowed adapter contents.
					mOriginalValues = new ArrayList<Iconos_EstacionCercana>(items);
				}
			}
			// A null or empty query returns a fresh copy of every original entry.
			if (prefix == null || prefix.length() == 0) {
				synchronized (mLock) {
					ArrayList<Iconos_EstacionCercana> list = new ArrayList<Iconos_EstacionCercana>(mOriginalValues);
					results.values = list;
					results.count = list.size();
				}
			} else {
				// Both the query and each name are upper-cased with the default locale, so "sol"
				// becomes "SOL" and matches a name containing "Sol".
				String prefixString = prefix.toString().toUpperCase(Locale.getDefault());

				ArrayList<Iconos_EstacionCercana> values = mOriginalValues;
				int count = values.size();
				ArrayList<Iconos_EstacionCercana> newValues = new ArrayList<Iconos_EstacionCercana>(count);

				for (int i = 0; i < count; i++) {
					Iconos_EstacionCercana value = values.get(i);
					// A station with a null name would throw here and abort the filtering pass.
					String valueText = value.getLocalName().toUpperCase(Locale.getDefault());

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
		protected void publishResults(CharSequence constraint, FilterResults results) {//Here we clear the original array and add the filtered items. If the results have at least one element notify that the AutoCompleteAdapter dataset was changed else we notify if it was not
			// Empties the adapter and re-adds the matches in snapshot order; with zero matches the
			// list is invalidated instead of just marked changed.
			clear();
			for (Iconos_EstacionCercana icono: (ArrayList<Iconos_EstacionCercana>) results.values) {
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
			// A chosen suggestion becomes the station's plain name.
			return ((Iconos_EstacionCercana) resultValue).getLocalName();
		}
	}


}
