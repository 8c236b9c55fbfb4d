package com.evrorex.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evrorex.MadridSubway.R;

/**
 * Spinner whose closed view and dropdown rows use different layouts.
 */
public class Spinner_SimpleAdapter extends ArrayAdapter<String> {
	private String[] items;
	
	public Spinner_SimpleAdapter(Context context, int textViewResourceId, String[] items) {
		super(context, textViewResourceId, items);
		this.items = items;
	}
	
	private static class SpinnerViewHolder{
		TextView nombre;
	}
	
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		
		SpinnerViewHolder holderSpinner;
		
		if ((convertView != null) && (convertView.getTag() instanceof SpinnerViewHolder)) {
			// no se necesita inflar la vista porque fue recuperada mediante scroll
            // ahorramos la tarea de inflarla
			holderSpinner = (SpinnerViewHolder) convertView.getTag();
        } else {
            // nos creamos un layoutinflater a partir del contexto de nuestro adaptador
            convertView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_spinner, parent, false);
            // creamos el holder
            holderSpinner = new SpinnerViewHolder();
            // The dropdown row uses the app's own R.id.text1, not android.R.id.text1 as getView
            // does.
            holderSpinner.nombre = (TextView) convertView.findViewById(R.id.text1);
            
            convertView.setTag(holderSpinner);
        }
              
        holderSpinner.nombre.setText(items[position]);
               
		return convertView;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// The closed view reuses any non-null convertView without checking its tag. It looks up
		// android.R.id.text1 on every call instead of using a holder.
		if (convertView == null) {
            // nos creamos un layoutinflater a partir del contexto de nuestro adaptador
            convertView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
        }
         
		TextView texto = (TextView) convertView.findViewById(android.R.id.text1);
		texto.setText(items[position]);
		// setTextSize(float) takes scaled pixels, so this is 18sp.
		texto.setTextSize(18);
		texto.setTextColor(getContext().getResources().getColor(R.color.colorTexto_GrisClaro));     
		return convertView;
	}
}
