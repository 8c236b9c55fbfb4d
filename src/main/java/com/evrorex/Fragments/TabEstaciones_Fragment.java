/*
 * Lists the lines and their stations in an expandable list and filters it from the search view.
 * Tapping a station opens a menu that hands the station to the itinerary tab or starts navigation
 * to it. Metro supplies the lines, and it maps the tapped child back to an Estacion by name. That
 * station is held in estacionSeleccionada between the tap and the menu choice. A static INSTANCE
 * gives other code one shared object through getInstance.
 */
package com.evrorex.Fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.widget.SearchView;
import com.evrorex.Adapters.Lineas_ExpListAdapter;
import com.evrorex.Adapters.Metro_PageAdapter;
import com.evrorex.Datamodel.Estacion;
import com.evrorex.Datamodel.Linea;
import com.evrorex.Datamodel.Metro;
import com.evrorex.MadridSubway.R;

import java.util.ArrayList;

public class TabEstaciones_Fragment extends SherlockFragment implements SearchView.OnQueryTextListener {

    private Metro metro;
    private Lineas_ExpListAdapter mAdapterExpandableList;
    private ExpandableListView listaLineas;
    private Estacion estacionSeleccionada;
    private static TabEstaciones_Fragment INSTANCE = null;
    
    /**
     * Synchronized, and the null check is repeated inside the lock, so two threads racing through
     * getInstance cannot both create an instance.
     */
    private static synchronized void createInstance() {
		if (INSTANCE == null) { 
		INSTANCE = new TabEstaciones_Fragment();
		}
	}
    
    /**
     * The unsynchronized first check skips the lock once INSTANCE is set.
     */
    public static TabEstaciones_Fragment getInstance() {
		if (INSTANCE == null) { 
		   createInstance();
		}
		return INSTANCE;
	}
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_tabestaciones, container, false);
	}
    
    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		//Creación del listado
		inicializarValores();
		obtenerVistas();
		// Runs last because it uses the metro field and the list view set by the two calls above.
		crearListAdapter();
	}
    
    private void inicializarValores(){
    	metro = Metro.getInstance();
    }
    private void obtenerVistas(){
    	listaLineas = (ExpandableListView) getActivity().findViewById(R.id.listaLineasEstaciones);
    }  
    private void crearListAdapter(){
    	// The adapter gets its own copy of the lines, so changes it makes to its list leave
    	// Metro's collection as it is.
    	mAdapterExpandableList = new Lineas_ExpListAdapter(getActivity(), new ArrayList<Linea>(metro.getAllLineas()), listaLineas);
        listaLineas.setAdapter(mAdapterExpandableList);
        
    	//Cuando se abre o se cierra un grupo desplaza la pantalla hasta visualizar su valor
        listaLineas.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
	        @Override
	        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
	            // Returning true below tells the list the click is handled, so it does not also
	            // toggle the group itself and undo the toggle done here.
	            parent.smoothScrollToPosition(groupPosition);
	            if(parent.isGroupExpanded(groupPosition)){
            		parent.collapseGroup(groupPosition);
            	} else {
            		parent.expandGroup(groupPosition);
            	}
        		return true;
	        }
	    });
        
        //Opciones-menus secundarios del listado
		listaLineas.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(
					ExpandableListView parent, View v,
		            int groupPosition, int childPosition,
		            long id) {
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());		            		           
		        // The station is looked up again by the child's name, and the first match is kept
		        // in a field, because the menu's item listener only receives a position.
		        estacionSeleccionada = Metro.getInstance().getEstacionesByNombre(mAdapterExpandableList.getChild(groupPosition, childPosition).getNombre()).get(0);
		        builder.setTitle(estacionSeleccionada.getNombre());
		        // The position of each item in R.array.array_opcionesEstacion is what
		        // opcionMenuSecundario switches on, so the array's order must match cases 0, 1 and
		        // 2.
		        builder.setItems(getResources().getStringArray(R.array.array_opcionesEstacion),
		            new DialogInterface.OnClickListener() {
		                @Override
		                public void onClick(DialogInterface dialog, int item) {
		                	opcionMenuSecundario(item);
		                }
		       });
		       builder.show();
		       // Marks the child click as handled.
		       return true; 
			}
		});
    }
    
    /**
     * Método que según la opción elegida fija la estación como origen o destino del itinerario,
     * o abre la navegación hasta ella
     */
    private void opcionMenuSecundario(int opcionElejida){
        switch(opcionElejida){			        
        //1. Estación como origen
	        case 0:								//mostrar opción origen
	        	// Moves the action bar to the itinerary tab, then sets the station on the shared
	        	// TabItinerario_Fragment instance.
	        	this.getSherlockActivity().getSupportActionBar().setSelectedNavigationItem(Metro_PageAdapter.TAB_ITINEARY_POSITION);
	        	TabItinerario_Fragment.getInstance().setEstacionOrigen(estacionSeleccionada);
				break;
	//2. Estación como destino
	        case 1:								//mostrar opción destino
	        	this.getSherlockActivity().getSupportActionBar().setSelectedNavigationItem(Metro_PageAdapter.TAB_ITINEARY_POSITION);
	        	TabItinerario_Fragment.getInstance().setEstacionDestino(estacionSeleccionada);
				break;
	//3. Navegación hasta la estación
	        case 2:
	        	// With latitude 40.4 and longitude -3.7 the URI reads
	        	// google.navigation:q=40.4,-3.7, which Google Maps takes as a navigation
	        	// destination. If no installed app handles the URI, startActivity throws
	        	// ActivityNotFoundException.
	        	Uri gmmIntentUri = Uri.parse("google.navigation:q=" + estacionSeleccionada.getGeoLocalizacion().getLatitud() + "," + estacionSeleccionada.getGeoLocalizacion().getLongitud());
	        	Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
	        	startActivity(mapIntent);
				break;			
	        // Any other position does nothing.
	        default:
	        	break;
        }        		                    
	}
    
    //FILTROS ***********************************************************
	@Override
	public boolean onQueryTextChange(String newText) {
		// Android's Filter runs the filtering asynchronously and updates the adapter afterwards.
		// Returning false leaves the search view to its default handling.
		mAdapterExpandableList.getFilter().filter(newText);
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Cuando se presiona buscar
		return false;
	}
}
