/*
 * Shows nearby metro stations in a list, each row with a name, a distance and four line icons, and
 * filters them by typed text. getView fills recycled rows through a view holder. The inner filter
 * takes a snapshot of the items on first use, selects the entries whose name or one of whose words
 * starts with the text, and publishes them sorted by the items' natural ordering.
 */
package com.evrorex.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrorex.Images.Iconos_EstacionCercana;
import com.evrorex.MadridSubway.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class MetroCerca_ListAdapter extends ArrayAdapter<Iconos_EstacionCercana> {
	private LayoutInflater mInflater;
	/**
	 * The same list passed to the superclass; getAllItems returns this reference.
	 */
	private ArrayList<Iconos_EstacionCercana> items;
	private ArrayFilter mFilter;
	
	public MetroCerca_ListAdapter(Context context, int textViewResourceId, ArrayList<Iconos_EstacionCercana> items) {
		 super(context, textViewResourceId, items);
         this.items = items;
         this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
 	}
	
	private static class MetroCercaViewHolder{
		TextView textoEstacion;
		TextView textoDistancia;
		ImageView imagenlinea;
		ImageView imagenlinea1;
		ImageView imagenlinea2;
		ImageView imagenlinea3;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		MetroCercaViewHolder holderLinea;
		
		// A recycled view is reused only when it already carries this adapter's holder; otherwise
		// the row layout is inflated and its six sub-views are cached in its tag.
		if ((convertView != null) && (convertView.getTag() instanceof MetroCercaViewHolder)) {
            // no se necesita inflar la vista porque fue recuperada mediante scroll
            // ahorramos la tarea de inflarla
			holderLinea = (MetroCercaViewHolder) convertView.getTag();
        } else {  //No existe esa vista o no se está reciclando
            convertView = mInflater.inflate(R.layout.rowmetrocerca, null);
            
            //obtener referencias a los distintos componentes de la vista
            holderLinea = new MetroCercaViewHolder();
            holderLinea.textoEstacion = (TextView) convertView.findViewById(R.id.txtNombreEstacionMetroCerca);
            holderLinea.textoDistancia = (TextView) convertView.findViewById(R.id.txtDistanciaEstacionValor);
            holderLinea.imagenlinea = (ImageView) convertView.findViewById(R.id.imgTransbordoMetroCerca1);
            holderLinea.imagenlinea1 = (ImageView) convertView.findViewById(R.id.imgTransbordoMetroCerca2);
            holderLinea.imagenlinea2 = (ImageView) convertView.findViewById(R.id.imgTransbordoMetroCerca3);
            holderLinea.imagenlinea3 = (ImageView) convertView.findViewById(R.id.imgTransbordoMetroCerca4);
            
          //asignar el viewholder a la vista
            convertView.setTag(holderLinea);
        }
		
		Iconos_EstacionCercana estacionCerca = items.get(position);
        if (estacionCerca != null) {
        	holderLinea.textoEstacion.setText(estacionCerca.getLocalName());
        	holderLinea.textoDistancia.setText(estacionCerca.getLocalDistance());
        	// All four image slots are set every time, so a recycled row keeps no icon from its
        	// previous item.
        	holderLinea.imagenlinea.setImageResource(estacionCerca.getLocalImage());
        	holderLinea.imagenlinea1.setImageResource(estacionCerca.getLocalImage1());
        	holderLinea.imagenlinea2.setImageResource(estacionCerca.getLocalImage2());
        	holderLinea.imagenlinea3.setImageResource(estacionCerca.getLocalImage3());
        }
        return convertView;
	}
	
	public ArrayList<Iconos_EstacionCercana> getAllItems(){
		return items;
	}

	/**
	 * Created once and reused, so the snapshot held by the filter survives across searches.
	 */
	public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }
	
	private class ArrayFilter extends Filter {
		
        private ArrayList<Iconos_EstacionCercana> mOriginalValues;
        private final Iconos_EstacionCercana mLock = new Iconos_EstacionCercana();

        @Override
        protected FilterResults performFiltering(CharSequence stringPrefix) {
            FilterResults results = new FilterResults();

            // Copied on the first filter call only, before clear() in publishResults can empty the
            // adapter's data.
            if (mOriginalValues == null) {
                synchronized (mLock) {
                    mOriginalValues = new ArrayList<Iconos_EstacionCercana>(items);
                }
            }
            
            // An empty or null prefix restores a copy of the full snapshot.
            if (stringPrefix == null || stringPrefix.length() == 0) {
                synchronized (mLock) {
                    ArrayList<Iconos_EstacionCercana> list = new ArrayList<Iconos_EstacionCercana>(mOriginalValues);
                    results.values = list;
                    results.count = list.size();
                }
            } else {
                String prefixString = stringPrefix.toString().toUpperCase(Locale.getDefault());
                
                ArrayList<Iconos_EstacionCercana> values = mOriginalValues;
                int count = values.size();

                ArrayList<Iconos_EstacionCercana> newValues = new ArrayList<Iconos_EstacionCercana>(count);

                // Both sides are upper-cased with the default locale. For the name "NUEVOS
                // MINISTERIOS" and the text "min", the whole name fails the starts-with check, but
                // the word "MINISTERIOS" matches and the entry is added once before the loop
                // breaks.
                for (int i = 0; i < count; i++) {//va a seleccionar todos aquellos en los que alguna palabra empiece por el prefijo
                	Iconos_EstacionCercana value = values.get(i);
                	String valueText = value.getLocalName().toUpperCase(Locale.getDefault());
                	
                	if (valueText.startsWith(prefixString)) {
                		newValues.add(value);
					}else{
						String[] words = valueText.split(" ");
						for (String word : words) {
							if (word.startsWith(prefixString)) {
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

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
        	// clear() and add() go through ArrayAdapter on the UI thread, replacing the displayed
        	// entries with the results.
        	clear();
            @SuppressWarnings("unchecked")
			ArrayList<Iconos_EstacionCercana> listaResultado = (ArrayList<Iconos_EstacionCercana>) results.values;
            // Sorts the result list in place before it is shown.
            Collections.sort(listaResultado);
        	
	        for (Iconos_EstacionCercana mEstacionCercanaVal : listaResultado) {
	        	add(mEstacionCercanaVal);
	        }
            // An empty result invalidates the data set instead of only reporting a change.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
