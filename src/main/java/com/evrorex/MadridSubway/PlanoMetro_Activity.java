/*
 * Shows one subway map image in a zoomable GestureImageView, taking the drawable id from the
 * KEY_SET_IMAGE int extra. A screen view is sent to analytics. For each of five known map
 * drawables, the switch sends an event and sets the action bar subtitle to that map's name. Only
 * the cartographic map gets a higher maximum zoom of 10. An id outside those five, including the
 * default 0, shows only the image, with no event and no subtitle.
 */
package com.evrorex.MadridSubway;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.evrorex.GestureImageView.GestureImageView;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public class PlanoMetro_Activity extends SherlockFragmentActivity
{
	/**
	 * Extra key under which callers pass the drawable resource id of the map to show.
	 */
	public static String KEY_SET_IMAGE = "set_image";
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_planometro);
		// Falls back to 0 when the extra is missing.
		int planoMetro = getIntent().getIntExtra(KEY_SET_IMAGE, 0);
		
		GestureImageView image_plano = (GestureImageView) findViewById(R.id.image);
		image_plano.setImageResource(planoMetro);
		
		Tracker tracker = MadridSubwayApp.getGaTracker();
		tracker.set("&cd", "Activity_MetroMaps");
		tracker.send(MapBuilder.createAppView().build());
		
		// The switch compares against drawable resource ids, so the incoming value must be one of
		// these R constants to match a case.
		switch(planoMetro)
		{
		// Plano Cartográfico.
		case R.drawable.plano_cartografico:
			// Event category, action and label identify the map; the value is always 0.
			tracker.send(MapBuilder.createEvent("Activity_MetroMaps", "MetroMap_Cartographic", "ListView_Maps", 0L).build());
			getSupportActionBar().setSubtitle(getResources().getString(R.string.planoMetroCartografico_text));
			// Only this map raises the zoom ceiling; the others keep the view's default.
			image_plano.setMaxScale(10f);
			break;
		// Plano Ligero.
		case R.drawable.plano_cartografico_oeste:
			tracker.send(MapBuilder.createEvent("Activity_MetroMaps", "MetroMap_LightTrain", "ListView_Maps", 0L).build());
			getSupportActionBar().setSubtitle(getResources().getString(R.string.planoMetroLigero_text));
			break;
		// Plano Esquemático.
		case R.drawable.plano_esquematico:
			tracker.send(MapBuilder.createEvent("Activity_MetroMaps", "MetroMap_Schematic", "ListView_Maps", 0L).build());
			getSupportActionBar().setSubtitle(getResources().getString(R.string.planoMetroEsquematico_text));
			break;
		// Plano Nuevo.
		case R.drawable.plano_metronuevo:
			tracker.send(MapBuilder.createEvent("Activity_MetroMaps", "MetroMap_New", "ListView_Maps", 0L).build());
			getSupportActionBar().setSubtitle(getResources().getString(R.string.planoMetroNuevo_text));
			break;
		// Plano Sur.
		case R.drawable.plano_cartografico_sur:
			tracker.send(MapBuilder.createEvent("Activity_MetroMaps", "MetroMap_South", "ListView_Maps", 0L).build());
			getSupportActionBar().setSubtitle(getResources().getString(R.string.planoMetroSur_text));
			break;
		}
	}
}
