package com.evrorex.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrorex.Images.PlanoMetro;
import com.evrorex.MadridSubway.R;

import java.util.ArrayList;

/**
 * One row per metro map, showing its image and description taken from items at the same position.
 */
public class PlanoMetro_ListAdapter extends ArrayAdapter<PlanoMetro> {

	private LayoutInflater mInflater;
	private ArrayList<PlanoMetro> items;
	
	public PlanoMetro_ListAdapter(Context context, int textViewResourceId, ArrayList<PlanoMetro> items) {
		 super(context, textViewResourceId, items);
		 this.items = items;
         this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
 	}

	private static class PlanosViewHolder{
		ImageView imagenPlano;
		TextView descripcionPlano;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		PlanosViewHolder holderPlanos;
		
		// Only rows carrying this adapter's holder tag are reused. Any other view is replaced by a
		// fresh inflate.
		if ((convertView != null) && (convertView.getTag() instanceof PlanosViewHolder)) {
            // no se necesita inflar la vista porque fue recuperada mediante scroll
            // ahorramos la tarea de inflarla
			holderPlanos = (PlanosViewHolder) convertView.getTag();
        } else {
            // nos creamos un layoutinflater a partir del contexto de nuestro adaptador
            convertView = mInflater.inflate(R.layout.rowlistaplanos, null);
            
          //obtener referencias a los distintos componentes de la vista
            holderPlanos = new PlanosViewHolder();
            holderPlanos.imagenPlano = (ImageView) convertView.findViewById(R.id.imgPlanoMetro);
            holderPlanos.descripcionPlano = (TextView) convertView.findViewById(R.id.txtPlanoMetro);
            
          //asignar el viewholder a la vista
            convertView.setTag(holderPlanos);
        }
         
       // items is the list given to ArrayAdapter, so the row position indexes it directly.
       holderPlanos.imagenPlano.setImageDrawable(items.get(position).getImagenPlano());
       holderPlanos.descripcionPlano.setText(items.get(position).getDescription());
         
		return convertView;
	}
}
