/*
 * Lists the metro stations nearest to the device position and lets the user act on one. Each time
 * the tab becomes visible or the list is pulled to refresh, onActionBarTabVisible resets the
 * adapter, shows a blocking progress dialog and starts GeoLocation. GeoLocation reports back
 * through handler with msgSetDistances, and the handler fills the list from Metro's nearest
 * stations or clears it. Tapping a row opens a menu that hands the station to the itinerary tab's
 * shared instance or starts navigation to its coordinates.
 */
package com.evrorex.Fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.widget.SearchView;
import com.evrorex.Adapters.MetroCerca_ListAdapter;
import com.evrorex.Adapters.Metro_PageAdapter;
import com.evrorex.Adapters.PullToRefreshListView;
import com.evrorex.Aux.GeoLocation;
import com.evrorex.Coordinates.GeoPosicion;
import com.evrorex.Datamodel.Estacion;
import com.evrorex.Datamodel.Metro;
import com.evrorex.Datamodel.Transbordo;
import com.evrorex.Images.Iconos_EstacionCercana;
import com.evrorex.Images.Imagenes;
import com.evrorex.MadridSubway.R;
import com.evrorex.MadridSubway.Tabs_Activity;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class TabMetroCerca_Fragment extends SherlockFragment implements Tabs_Activity.OnActionBarTabVisible, SearchView.OnQueryTextListener, Tabs_Activity.OnMenuSearchSelected
{
	private static	TabMetroCerca_Fragment	INSTANCE = null;

	private MetroCerca_ListAdapter	m_adapter;
	private GeoPosicion				myPosition;

	private ProgressBar				progressBar;
	private ProgressDialog			progressDialog;
	private PullToRefreshListView   viewListaEstaciones;
	private Estacion				estacionSeleccionada;

	/**
	 * Message code given to GeoLocation and matched in handler.
	 */
	private static final int  msgSetDistances = 0;
	
	private Handler	handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch(msg.what)
			{
				case msgSetDistances:
					// Both progress indicators are hidden before the result is used, whether or
					// not a position arrived.
					progressBar.setVisibility(View.INVISIBLE);
					progressDialog.dismiss();

					// msg.obj is read as a String. An empty one leaves an empty list. Otherwise it
					// holds latitude and longitude split by a comma, so 40.4,-3.7 gives
					// GeoPosicion(40.4, -3.7).
					if(((String)msg.obj).length() != 0)
					{
						String[]	position;
						
						position     = ((String)msg.obj).split(",");
						myPosition = new GeoPosicion(Double.parseDouble(position[0]), Double.parseDouble(position[1]));

						fill_ListStations();
					}else{
							m_adapter.clear();
					}

					// Ends the pull-to-refresh state only if a pull started this request.
					if(viewListaEstaciones.isRefreshing())
						viewListaEstaciones.onRefreshComplete();

                    break;
				
				default:
					break;
			}
		}
	};

	@SuppressWarnings("unused")
	private int	numTabItinerario = 2;
	
	private static synchronized void createInstance()
	{
		if(INSTANCE == null)
			INSTANCE = new TabMetroCerca_Fragment();
	}
	
	public static TabMetroCerca_Fragment getInstance()
	{
		if(INSTANCE == null)
			createInstance();
		
		return (INSTANCE);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return(inflater.inflate(R.layout.fragment_tabmetrocerca, container, false));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

        getViews();
		initialize_Locals();
        crear_Listeners();
	}
	
	private void getViews()
	{
	  progressBar = (ProgressBar) getActivity().findViewById(R.id.progressMetroCerca);

	  viewListaEstaciones = (PullToRefreshListView) getActivity().findViewById(R.id.listViewMetroCerca);
	  viewListaEstaciones.setTextFilterEnabled(true);
	  viewListaEstaciones.setFastScrollEnabled(true);
	}
	
	private void initialize_Locals()
	{
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle(getString(R.string.msgTituloLocalizacion));
		progressDialog.setMessage(getString(R.string.msgBuscandoLocalizacion));
		// Not cancelable, so it stays until handler dismisses it on the location reply.
		progressDialog.setCancelable(false);
	}
	
	private void crear_Listeners()
	{
		viewListaEstaciones.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				// A pull repeats the whole locate cycle.
				onActionBarTabVisible();
			}
		});
		
		viewListaEstaciones.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> adapter, View v, int position, long id)
			{
				onListItemClick(position);
			}
		});
	}	
	
	
    @Override
    public void onActionBarTabVisible()
    {
    	progressBar.setVisibility(View.VISIBLE);
    	// The position is reset to an empty GeoPosicion until the location reply replaces it.
    	myPosition = new GeoPosicion();
		
		// A fresh adapter starts each cycle with an empty list, and the same listeners are
		// attached to the list view again.
		crear_ListAdapter();
		crear_Listeners();

		progressDialog.show();
	  	progressBar.setVisibility(View.INVISIBLE);
    	
	  	// A new GeoLocation is created per request; its reply reaches handler tagged
	  	// msgSetDistances.
	  	new GeoLocation(getActivity(), handler, msgSetDistances).startLocation();
    }

	@Override
	public boolean onQueryTextChange(String newText)
	{
		m_adapter.getFilter().filter(newText);
		
		return (false); // If you return false, you'll perform default behavior 
						// (which is show your suggestions in a drop-down)
	}
	
	@Override
	public boolean onQueryTextSubmit(String query)
	{
		// Returning false leaves submit to the SearchView's default handling.
		return (false);
	}

	@Override
	public void onMenuSearchSelected()
	{
	}

	private void crear_ListAdapter()
	{
		m_adapter = new MetroCerca_ListAdapter(getActivity(), R.id.listViewMetroCerca, new ArrayList<Iconos_EstacionCercana>());
		viewListaEstaciones.setAdapter(m_adapter);
	}

	/**
	 * Each row gets the station name, its distance text and line icons in numbered slots. Slot 0
	 * holds the station's own line, and for a transfer station slots 1 to n hold each transfer's
	 * destination line. For example, a station with two transfers fills slots 0, 1 and 2, and
	 * position then returns to 0 for the next station.
	 */
	private void fill_ListStations()
	{
		int				  	position;
		Imagenes			imagenes = new Imagenes();
		Iconos_EstacionCercana		linea;
		
		position = 0;
		
		// Seteamos las estaciones
		for(Estacion est : Metro.getInstance().getEstacionesMasCercanas(myPosition))
		{
			linea = new Iconos_EstacionCercana();
			
			linea.setLocalName(est.getNombre());
			linea.setLocalDistance(est.getDistance().toString());
			linea.setImagenesEstacion(position, imagenes.getImagenLineaPeq(est.getLineaEstacion()));
		
			if (est.getTransbordo()){
				for (Transbordo transbordo : Metro.getInstance().getTransbordosByEstacion(est.getId()))
				{
					position ++;
					linea.setImagenesEstacion(position, imagenes.getImagenLineaPeq(transbordo.getLineaDestino()));
				}

				position = 0;
			}

			m_adapter.add(linea);
		}
	}


	protected void onListItemClick(int position)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		
		// The row is mapped back to a station by name and the first match is used, so stations
		// sharing a name resolve to the first one Metro returns.
		estacionSeleccionada = Metro.getInstance().getEstacionesByNombre(m_adapter.getAllItems().get(position).getLocalName()).get(0); 
		
		builder.setTitle(estacionSeleccionada.getNombre());
		// The index passed to opcionMenuSecundario follows the order of array_opcionesEstacion.
		builder.setItems(getResources().getStringArray(R.array.array_opcionesEstacion), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int item)
			{
				opcionMenuSecundario(item);
			}
		});
		 
		builder.show();
	}
	
	private void opcionMenuSecundario(int opcionElejida)
	{
		switch(opcionElejida)
        {
        	case 0:	// Calculate Itinerary From 
        		// The itinerary tab is selected before the station is handed over;
        		// setEstacionOrigen needs that fragment's onActivityCreated to have run.
        		getSherlockActivity().getSupportActionBar().setSelectedNavigationItem(Metro_PageAdapter.TAB_ITINEARY_POSITION);
        		TabItinerario_Fragment.getInstance().setEstacionOrigen(estacionSeleccionada);
        		break;
        	
        	case 1:	// Calculate Itinerary To
        		getSherlockActivity().getSupportActionBar().setSelectedNavigationItem(Metro_PageAdapter.TAB_ITINEARY_POSITION);
        		TabItinerario_Fragment.getInstance().setEstacionDestino(estacionSeleccionada);
        		break;
        	
        	case 2: // GPS Navigation to station
        		Intent i;

        		// Builds a navigation view intent whose query is the station's latitude and
        		// longitude joined by a comma.
        		i = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + estacionSeleccionada.getGeoLocalizacion().getLatitud() +
        													 "," + estacionSeleccionada.getGeoLocalizacion().getLongitud()));
			    startActivity(i);
			    break;
			
        	default:
        		break;
        }
	}
}
