/*
 * Shows a tabbed screen where the action bar tabs and a swipeable pager stay in step: one tab is
 * made per adapter page, choosing a tab moves the pager, and swiping the pager selects the
 * matching tab. For each of the four known tab positions, a tab selection sends an analytics
 * screen view and invalidates the options menu. onPrepareOptionsMenu then rebuilds the menu for
 * the selected tab and hands the stations fragments their search input. Menu picks on the
 * itinerary tab are passed to that fragment, and the back key asks for confirmation before
 * finishing.
 */
package com.evrorex.MadridSubway;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;
import com.evrorex.Adapters.Metro_PageAdapter;
import com.evrorex.Fragments.TabEstaciones_Fragment;
import com.evrorex.Fragments.TabItinerario_Fragment;
import com.evrorex.Fragments.TabMetroCerca_Fragment;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public class Tabs_Activity extends SherlockFragmentActivity implements ActionBar.TabListener {
	
	private Metro_PageAdapter mSectionsPagerAdapter;
	private ViewPager mViewPager;
	private final String itemMenuItinerario = "itemMenuItinerario";
 	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tabs);
		initialize_Vars();
		initialize_Tabs();
		set_Listener();
	}
	
	/**
	 * Must run before initialize_Tabs and set_Listener, which both read mSectionsPagerAdapter and
	 * mViewPager. Tab navigation mode is set first so that tabs can be added.
	 */
	private void initialize_Vars() {		
		getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		mSectionsPagerAdapter = new Metro_PageAdapter(getSupportFragmentManager(), this);       
		mViewPager = (ViewPager) findViewById(R.id.pagerTab);
		mViewPager.setAdapter(mSectionsPagerAdapter);
	}
	
	/**
	 * Tabs are added in page order, so tab position i is pager page i; onTabSelected and
	 * onPrepareOptionsMenu rely on this when they compare positions with the adapter's constants.
	 */
	private void initialize_Tabs() {
		for (int i = 0; i < mSectionsPagerAdapter.getCount(); i++) {
			getSupportActionBar().addTab(
					getSupportActionBar().newTab()
							.setText(mSectionsPagerAdapter.getPageTitle(i))
							.setTabListener(this));
		}
	}

	private void set_Listener() {		
		// Swiping selects the tab, which runs onTabSelected; that calls setCurrentItem for the
		// page already shown, so the two listeners settle instead of looping.
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				getSupportActionBar().setSelectedNavigationItem(position);
			}
		});
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
		mViewPager.setCurrentItem(tab.getPosition());
		Tracker tracker=MadridSubwayApp.getGaTracker();
		// Each case sets the "&cd" screen name on the shared tracker before sending, so the app
		// view is recorded under that tab's name. A position matching no case only moves the
		// pager.
		switch (tab.getPosition()) {
			case Metro_PageAdapter.TAB_ITINEARY_POSITION:
				tracker.set("&cd", "Tab_Itinerary");
				tracker.send(MapBuilder.createAppView()
			            .build());
				invalidateOptionsMenu();
				break;
			case Metro_PageAdapter.TAB_MAPS_POSITION:
				tracker.set("&cd", "Tab_MetroMaps");
				tracker.send(MapBuilder.createAppView()
			            .build());	
				invalidateOptionsMenu();
				break;
			case Metro_PageAdapter.TAB_STATIONS_POSITION:
				tracker.set("&cd", "Tab_Stations");
				tracker.send(MapBuilder.createAppView()
			            .build());
				invalidateOptionsMenu();
				break;
			case Metro_PageAdapter.TAB_NEARBYSTATIONS_POSITION:
				tracker.set("&cd", "Tab_MetroNearby");
				tracker.send(MapBuilder.createAppView()
			            .build());
				((TabMetroCerca_Fragment) mSectionsPagerAdapter.getItem(Metro_PageAdapter.TAB_NEARBYSTATIONS_POSITION)).onActionBarTabVisible();
				invalidateOptionsMenu();
			    break;
		}
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
	}
						
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// This runs again after each invalidateOptionsMenu, so the old items are cleared first to
		// keep inflation from stacking duplicates. Tabs with no case here, such as the maps tab,
		// end up with an empty menu.
		menu.clear();
		switch (getSupportActionBar().getSelectedTab().getPosition()) {
		case Metro_PageAdapter.TAB_ITINEARY_POSITION:
			getSupportMenuInflater().inflate(R.menu.menu_tabitienerario, menu);
			break;
		case Metro_PageAdapter.TAB_STATIONS_POSITION:
			getSupportMenuInflater().inflate(R.menu.menu_searchview, menu);
			// Query text events go straight to the stations fragment, which must implement the
			// listener. The view starts collapsed to an icon and shows no submit button.
			SearchView searchViewEstaciones = (SearchView) menu.findItem(R.id.itemSearchView).getActionView();			
			SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);			
			searchViewEstaciones.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
			searchViewEstaciones.setQueryHint(this.getResources().getString(R.string.menuTabsBuscar));
			searchViewEstaciones.setOnQueryTextListener(((TabEstaciones_Fragment) mSectionsPagerAdapter.getItem(Metro_PageAdapter.TAB_STATIONS_POSITION)));
			searchViewEstaciones.setIconifiedByDefault(true);
			searchViewEstaciones.setSubmitButtonEnabled(false);
			break;
		// Same setup as the stations tab, but events go to the nearby-stations fragment.
		case Metro_PageAdapter.TAB_NEARBYSTATIONS_POSITION:
			getSupportMenuInflater().inflate(R.menu.menu_searchview, menu);
			SearchView searchViewMetroDistance = (SearchView) menu.findItem(R.id.itemSearchView).getActionView();			
			SearchManager searchManagerMap = (SearchManager) getSystemService(Context.SEARCH_SERVICE);			
			searchViewMetroDistance.setSearchableInfo(searchManagerMap.getSearchableInfo(getComponentName()));
			searchViewMetroDistance.setQueryHint(this.getResources().getString(R.string.menuTabsBuscar));
			searchViewMetroDistance.setOnQueryTextListener(((TabMetroCerca_Fragment) mSectionsPagerAdapter.getItem(Metro_PageAdapter.TAB_NEARBYSTATIONS_POSITION)));
			searchViewMetroDistance.setIconifiedByDefault(true);
			searchViewMetroDistance.setSubmitButtonEnabled(false);
	    }
		return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Only the itinerary tab acts here, and it does not check which item was picked: any item
		// logs the event and calls onMenuSearchSelected. Every tab still reaches the superclass.
		switch (getSupportActionBar().getSelectedTab().getPosition()) {
			case Metro_PageAdapter.TAB_ITINEARY_POSITION:				
				Tracker tracker=MadridSubwayApp.getGaTracker();
				tracker.send(MapBuilder
					      .createEvent("Tab_Itinerary",  		// Event category (required)
					                   "Calculate_Itinerary",  	// Event action (required)
					                   "ActionBar",      		// Event label
					                   0L)            			// Event value
					      .build());
				((TabItinerario_Fragment) mSectionsPagerAdapter.getItem(Metro_PageAdapter.TAB_ITINEARY_POSITION)).onMenuSearchSelected();
				break;
		}
		return super.onMenuItemSelected(featureId, item);
	}

	private void salir() {
		// The dialog cannot be cancelled by back or an outside touch, so only the two buttons
		// close it. Yes finishes the activity, and No just dismisses the dialog.
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(this.getResources().getString(R.string.mensageSalir))
			   .setCancelable(false)
			   .setPositiveButton(this.getResources().getString(R.string.salirSi),
			    new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int id) {
			        	    Tabs_Activity.this.finish();
			           }
			       })
			   .setNegativeButton(this.getResources().getString(R.string.salirNo),
			    new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int id) {
			                dialog.cancel();
			           }
			       });
		builder.show();
	}
	
	/**
	 * Callback contracts that the tab fragments implement; the casts in this activity depend on
	 * them.
	 */
	public interface OnActionBarTabVisible {
		public void onActionBarTabVisible();		
	}
	
	public interface OnMenuSearchSelected {
		public void onMenuSearchSelected();		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed to show the exit dialog. Other keys return false without calling
		// the superclass.
		if (keyCode == (KeyEvent.KEYCODE_BACK)){
			salir();
		    return true;	
		}
		else
			return false;
	}
}
