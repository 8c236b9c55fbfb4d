/*
 * Backs an expandable list of metro lines, each line a group whose children are its stations, and
 * lets the list be filtered by station name. getGroupView and getChildView fill recycled row views
 * through view holders, drawing line and transfer icons through Imagenes and transfers from the
 * Metro singleton. The inner filter computes matches on a worker thread and then replaces the
 * contents of the caller's list in place. The volatile isFiltering flag is shared between the
 * filter and onGroupExpanded: while a search is active every group is opened, otherwise only one
 * group is kept open at a time.
 */
package com.evrorex.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrorex.Datamodel.Estacion;
import com.evrorex.Datamodel.Linea;
import com.evrorex.Datamodel.Metro;
import com.evrorex.Datamodel.Transbordo;
import com.evrorex.Images.Imagenes;
import com.evrorex.MadridSubway.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Lineas_ExpListAdapter extends BaseExpandableListAdapter implements Filterable{
	private List<Linea> listaLineasMetro;
    private Context context;
    /**
     * Kept so the adapter can open and close groups itself after filtering and when a group is
     * expanded.
     */
    private ExpandableListView listaLineas;
    private ArrayFilter mFilter;
    /**
     * Set in performFiltering, which the platform runs on a worker thread, and read on the UI
     * thread in onGroupExpanded and publishResults; volatile makes the write visible across
     * threads.
     */
    private volatile boolean isFiltering = false;
    /**
     * Group 0 is assumed open at start, so the first expansion of another group tries to collapse
     * group 0.
     */
    private int lastExpandedGroupPosition = 0;
    
    public Lineas_ExpListAdapter(Context context, List<Linea> groupsLineas, ExpandableListView listaLineas) {
    	this.context = context;
    	this.listaLineas = listaLineas;
    	this.listaLineasMetro = groupsLineas;
    }
    
    public boolean areAllItemsEnabled() {
        return true;
    }
    
	@Override
	public Estacion getChild(int indexLineaMetro, int indexEstacionMetro) {
		// de la linea que queremos seleccionamos la estacion que haya sido pulsada
		return listaLineasMetro.get(indexLineaMetro).getEstaciones().get(indexEstacionMetro);
	}

	/**
	 * Ids are plain positions, so after a filter the same id can refer to a different station.
	 */
	@Override
	public long getChildId(int indexLineaMetro, int indexEstacionMetro) {
		return indexEstacionMetro;
	}

	@Override
	public int getChildrenCount(int indexLineaMetro) {
		//obtener el numero total de estaciones de la linea que queremos
		return listaLineasMetro.get(indexLineaMetro).getEstaciones().size();
	}
	
	@Override
	public Linea getGroup(int indexLineaMetro) {
		return listaLineasMetro.get(indexLineaMetro);
	}
	@Override
	public int getGroupCount() {
		return listaLineasMetro.size();
	}
	@Override
	public long getGroupId(int indexLineaMetro) {
		return indexLineaMetro;
	}
	@Override
	public boolean hasStableIds() {
		return true;
	}
	@Override
	public boolean isChildSelectable(int indexLineaMetro, int indexEstacionMetro) {
		return true;
	}
	
	/**
	 * Uses the current group count, so after a filter only the groups that survived it are
	 * expanded.
	 */
	private void expandAll() {
        int count = getGroupCount();
        for (int i = 0; i < count; i++){
        	listaLineas.expandGroup(i);
        }
    }
	
	private void collapseAll() {
        int count = getGroupCount();
        for (int i = 0; i < count; i++){
        	listaLineas.collapseGroup(i);
        }
    }
	
	/**
	 * Keeps a single group open while no search is active. For example, with group 2 open,
	 * expanding group 5 collapses 2 and records 5; expanding 5 again collapses nothing. While
	 * filtering, the record is left unchanged so expandAll can open every group.
	 */
	public void onGroupExpanded (int groupPosition){
		if (isFiltering == false){
			if (groupPosition != lastExpandedGroupPosition){
				listaLineas.collapseGroup(lastExpandedGroupPosition);
			}
			lastExpandedGroupPosition = groupPosition;
		}
		// The base adapter's notification still runs in both cases.
		super.onGroupExpanded(groupPosition);
	}
	
	private static class EstacionViewHolder{
		ImageView imagenlinea;
		ImageView imagenlinea1;
		ImageView imagenlinea2;
		ImageView imagenlinea3;
		ImageView imagenlinea4;
		TextView nombreEstacion;
	}
	
	/**
	 * Recycles a row only when its tag is a station holder. Otherwise it inflates the station
	 * layout, caches its six sub-views in a holder and stores that holder as the tag, then fills
	 * the row from the station at this position.
	 */
	public View getChildView(int indexLineaMetro, int indexEstacionMetro, boolean isLastChild,
			View convertView, ViewGroup parent) {
		
		EstacionViewHolder holderEstacion;
	
		if (convertView != null && convertView.getTag() instanceof EstacionViewHolder) {
            // no se necesita inflar la vista porque fue recuperada mediante scroll
            // ahorramos la tarea de inflarla
			holderEstacion = (EstacionViewHolder) convertView.getTag();
        } else {
            // se tiene que inflar la vista porque no fue recuperada mediante scroll
	        	LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            // Inflated with a null parent, so layout parameters from the row's root element
	            // are not applied against the list.
	            convertView = infalInflater.inflate(R.layout.rowlistaestaciones_contenido, null);
	            
	            //obtener referencias a los distintos componentes de la vista
	            holderEstacion = new EstacionViewHolder();
	            holderEstacion.imagenlinea = (ImageView) convertView.findViewById(R.id.imagenestacionlinea);
	            holderEstacion.nombreEstacion = (TextView) convertView.findViewById(R.id.textoestacionlinea);
		        holderEstacion.imagenlinea1 = (ImageView) convertView.findViewById(R.id.imagenestaciontransbordo1);
		        holderEstacion.imagenlinea2 = (ImageView) convertView.findViewById(R.id.imagenestaciontransbordo2);
		        holderEstacion.imagenlinea3 = (ImageView) convertView.findViewById(R.id.imagenestaciontransbordo3);
		        holderEstacion.imagenlinea4 = (ImageView) convertView.findViewById(R.id.imagenestaciontransbordo4);
		        
		        //asignar el viewholder a la vista
		        convertView.setTag(holderEstacion);
        }
        
        //asignar los valores de la estacion seleccionada a los distintos componentes de la vista	        
        Estacion estacionMetro = getChild(indexLineaMetro, indexEstacionMetro);
        if (estacionMetro != null) {
        	Imagenes imagen = new Imagenes();
            
            // All four transfer icons are hidden first, because a recycled row may still show
            // icons from a station that had more transfers.
            holderEstacion.imagenlinea1.setVisibility(View.INVISIBLE);            	
    		holderEstacion.imagenlinea2.setVisibility(View.INVISIBLE);
    		holderEstacion.imagenlinea3.setVisibility(View.INVISIBLE);
    		holderEstacion.imagenlinea4.setVisibility(View.INVISIBLE);
    		
            if (estacionMetro.getTransbordo()){
                Metro metroData = Metro.getInstance();
                List<Transbordo> listaTransbordos = metroData.getTransbordosByEstacion(estacionMetro.getId());
                int posicionTransbordo = 0;
                // Transfers fill the icon slots in list order; only the first four are shown
                // because the switch has no case past 3. A station with two transfers shows slots
                // 1 and 2 and leaves 3 and 4 hidden.
                for (Transbordo transbordoMetro : listaTransbordos){
                	switch (posicionTransbordo){
                		case 0:
                			holderEstacion.imagenlinea1.setImageResource(imagen.getImagenLineaPeq(transbordoMetro.getLineaDestino()));
                			holderEstacion.imagenlinea1.setVisibility(View.VISIBLE);
                		break;
                		case 1:
                			holderEstacion.imagenlinea2.setImageResource(imagen.getImagenLineaPeq(transbordoMetro.getLineaDestino()));
                			holderEstacion.imagenlinea2.setVisibility(View.VISIBLE);
                		break;
                		case 2:
                			holderEstacion.imagenlinea3.setImageResource(imagen.getImagenLineaPeq(transbordoMetro.getLineaDestino()));
                			holderEstacion.imagenlinea3.setVisibility(View.VISIBLE);
                		break;
                		case 3:
                			holderEstacion.imagenlinea4.setImageResource(imagen.getImagenLineaPeq(transbordoMetro.getLineaDestino()));
                			holderEstacion.imagenlinea4.setVisibility(View.VISIBLE);
                		break;
                	}
                	posicionTransbordo++;
                }
            }
            // The large icon always reflects the station's own line, whether or not it has
            // transfers.
            holderEstacion.imagenlinea.setImageResource(imagen.getImagenLineaMed(estacionMetro.getLineaEstacion()));
			holderEstacion.nombreEstacion.setText(estacionMetro.getNombre());
        }
        return convertView;
	}

	private static class LineaViewHolder{
		ImageView imagenlinea;
		TextView nombreLinea;
		TextView descripcionLinea;
	}
	
	/**
	 * Reuses a recycled view only when its tag is a line holder; otherwise it inflates the header
	 * layout and caches its three sub-views. It then shows the line's large icon, its name from
	 * Imagenes and its terminus text.
	 */
	@Override
	public View getGroupView(int indexLineaMetro, boolean isExpanded, View convertView,
			ViewGroup parent) {
		
		LineaViewHolder holderLinea;
		
		if ((convertView != null) && (convertView.getTag() instanceof LineaViewHolder)) {
            // no se necesita inflar la vista porque fue recuperada mediante scroll
            // ahorramos la tarea de inflarla
			holderLinea = (LineaViewHolder) convertView.getTag();
        } else {
            // nos creamos un layoutinflater a partir del contexto de nuestro adaptador
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.rowlistaestaciones_cabecera, null);
            
          //obtener referencias a los distintos componentes de la vista
            holderLinea = new LineaViewHolder();
            holderLinea.imagenlinea = (ImageView) convertView.findViewById(R.id.imgLinea);
            holderLinea.nombreLinea = (TextView) convertView.findViewById(R.id.textolistalineas);
            holderLinea.descripcionLinea = (TextView) convertView.findViewById(R.id.textolistainfolineas);
            
          //asignar el viewholder a la vista
            convertView.setTag(holderLinea);
        }
         
        //asignar los valores de la linea seleccionada a los distintos componentes de la vista	        
        Linea linea = getGroup(indexLineaMetro);
        if (linea != null) {
        	Imagenes imagen = new Imagenes();

        	holderLinea.imagenlinea.setImageResource(imagen.getImagenLineaGran(linea.getId()));
        	holderLinea.nombreLinea.setText(imagen.getImagenNombre(context, linea.getId()));
        	
        	// When the first and last station names are equal (compareTo returns 0), the name is
        	// shown once; otherwise it is shown as "first - last".
        	if (linea.getPrimeraEstacion().compareTo(linea.getUltimaEstacion())==0){
        		holderLinea.descripcionLinea.setText(linea.getPrimeraEstacion());
        	}else{
        		holderLinea.descripcionLinea.setText(linea.getPrimeraEstacion() + " - " + linea.getUltimaEstacion());
        	}
        }
        return convertView;
	}
	
	/**
	 * Created lazily and then reused, so every call returns the same filter and its snapshot.
	 */
	public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }
	
	private class ArrayFilter extends Filter {
		
        private ArrayList<Linea> mOriginalValues = null;
        /**
         * A private object used only as the monitor that guards reads and writes of the snapshot.
         */
        private final Linea mLock = new Linea();

        @Override
        protected FilterResults performFiltering(CharSequence stringPrefix) {
            FilterResults results = new FilterResults();
            // Raised before any work, so publishResults knows to expand every group for a
            // non-empty search.
            isFiltering = true;
            // The snapshot is taken on the first call only. Later calls filter from it, because
            // publishResults overwrites the live list with the previous results.
            if (mOriginalValues == null) {
                synchronized (mLock) {
                    mOriginalValues = new ArrayList<Linea>(listaLineasMetro);
                }
            }
            
            // An empty or null prefix returns a copy of the full snapshot and clears the flag, so
            // publishResults collapses every group.
            if (stringPrefix == null || stringPrefix.length() == 0) {
                synchronized (mLock) {
                    ArrayList<Linea> list = new ArrayList<Linea>(mOriginalValues);
                    results.values = list;
                    results.count = list.size();
                }
                isFiltering = false;
            } else {
                String prefixString = stringPrefix.toString().toUpperCase(Locale.getDefault());                
                ArrayList<Linea> newValues = new ArrayList<Linea>();
                
                // Each line is copied and only the copy receives the reduced station list, so the
                // snapshot line is not given the filtered list.
                for (Linea lineaValue : mOriginalValues) {
                	Linea lineaFiltrada = new Linea(lineaValue);
                	ArrayList<Estacion> newValuesChild = new ArrayList<Estacion>();
                	for (Estacion estacionValue : lineaFiltrada.getEstaciones()) {
                		// Matching ignores case and checks whether the prefix appears anywhere in
                		// the station name; if it does not, each space-separated word is checked
                		// as well.
                		if (estacionValue.getNombre().toUpperCase(Locale.getDefault()).contains(prefixString.toUpperCase(Locale.getDefault()))) {
                			newValuesChild.add(estacionValue);
						}else{
							String[] words = estacionValue.getNombre().split(" ");
							for (String word : words) {
								if (word.contains(prefixString)) {
									newValuesChild.add(estacionValue);
									break;
								}
							}
						}
                	}
            		// Lines with no matching station are dropped, so with a search for "SOL" only
            		// lines that have a station containing that text remain as groups.
            		if (newValuesChild.size()>0){
            			lineaFiltrada.setEstaciones(newValuesChild);
        				newValues.add(lineaFiltrada);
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
        	// Runs on the UI thread and refills the same list object the adapter was given, so the
        	// caller's list holds the filtered lines afterwards.
        	listaLineasMetro.clear();
        	
        	for (Linea mLineaVal : (ArrayList<Linea>) results.values){
        		listaLineasMetro.add(mLineaVal);
        	}
        	
            // Groups are expanded after a search and collapsed after the search is cleared, chosen
            // by the flag set during filtering.
            if (results.count > 0) {
                notifyDataSetChanged();
                if (isFiltering == true){
                	expandAll();
                }else{
                	collapseAll();
                }
            } else {
                // Zero results invalidate the data set instead of only reporting a change.
                notifyDataSetInvalidated();
            }
        }
    } 
}
