/*
 * Shows the saved favourite routes in a list. The list is filled from Metro when the activity is
 * created, and again each time mostrarFavoritos is called, for example by the new-favourite dialog
 * after a save. It registers as a SearchView query listener, but both callbacks return false
 * without filtering the list.
 */
package com.evrorex.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.widget.SearchView;
import com.evrorex.Adapters.ItinerariosFavoritos_ListAdapter;
import com.evrorex.Datamodel.ItinerarioFavorito;
import com.evrorex.Datamodel.Metro;
import com.evrorex.MadridSubway.R;

import java.util.ArrayList;

public class ItinerariosFavoritos_Fragment extends SherlockFragment implements SearchView.OnQueryTextListener{
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_itinerariosfavoritos, container, false);
	   	 	
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Called here and not in onCreateView, because the list is found through the activity,
		// which only holds the fragment's view once it is attached.
		mostrarFavoritos();
	}

	/**
	 * Shows the favourites Metro holds. The adapter gets a copy, because its filter rewrites the
	 * list it is given.
	 */
	public void mostrarFavoritos() {
		ListView listItinerariosFavoritos;
		// Each call replaces the adapter with a new one, so the list always matches Metro at the
		// time of the call.
		listItinerariosFavoritos = (ListView)getActivity().findViewById(R.id.listItinerariosFavoritos);
		listItinerariosFavoritos.setAdapter(new ItinerariosFavoritos_ListAdapter(getActivity(), R.layout.rowitinerariofavorito, new ArrayList<ItinerarioFavorito>(Metro.getInstance().getAllFavoritos())));	
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// Returning false leaves the search view to its default handling.
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		return false;
	}
}
