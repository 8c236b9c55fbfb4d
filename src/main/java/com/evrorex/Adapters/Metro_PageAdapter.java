/*
 * Supplies the four tabs of a view pager: itinerary, map, stations and nearby stations. Each
 * position constant selects both the fragment returned by getItem and the tab title taken from
 * string resources.
 */
package com.evrorex.Adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evrorex.Fragments.TabEstaciones_Fragment;
import com.evrorex.Fragments.TabItinerario_Fragment;
import com.evrorex.Fragments.TabMetroCerca_Fragment;
import com.evrorex.Fragments.TabPlanoMetro_Fragment;
import com.evrorex.MadridSubway.R;

public class Metro_PageAdapter extends FragmentPagerAdapter {
	
    private Context mContext;
    public static final int TAB_ITINEARY_POSITION = 0;
	public static final int TAB_MAPS_POSITION  = 1;
	public static final int TAB_STATIONS_POSITION  = 2;
	public static final int TAB_NEARBYSTATIONS_POSITION  = 3;
	/**
	 * Must match the number of position constants, since the pager asks only for positions below
	 * this count.
	 */
	private final int numTabs = 4;
	
	public Metro_PageAdapter(FragmentManager fm, Context context) {
		super(fm);
		this.mContext = context;
	}

	@Override
	public Fragment getItem(int position) {
		// getItem es llamado para instanciar el fragmento de la posición actual.
		Fragment fragment = null;
		// Each tab uses its fragment class's getInstance; a position with no matching case returns
		// null.
		switch (position) {
			case TAB_ITINEARY_POSITION:
				fragment = TabItinerario_Fragment.getInstance();
			break;
			case TAB_MAPS_POSITION:
				fragment = TabPlanoMetro_Fragment.getInstance();
			break;
			case TAB_STATIONS_POSITION:
				fragment = TabEstaciones_Fragment.getInstance();
			break;
			case TAB_NEARBYSTATIONS_POSITION:
				fragment = TabMetroCerca_Fragment.getInstance();
			break;
		}
		return fragment;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		String tab = "";
		// A position with no matching case returns an empty title.
		switch (position) {
			case TAB_ITINEARY_POSITION:
				tab = mContext.getResources().getString(R.string.tabItinerario);
			break;
			case TAB_MAPS_POSITION:
				tab = mContext.getResources().getString(R.string.tabMapas);
			break;
			case TAB_STATIONS_POSITION:
				tab = mContext.getResources().getString(R.string.tabEstaciones);
			break;
			case TAB_NEARBYSTATIONS_POSITION:
				tab = mContext.getResources().getString(R.string.tabMetroCerca);
			break;
		}
		return tab;
	}
		
	@Override
	public int getCount() {
		return numTabs;
	}
}
