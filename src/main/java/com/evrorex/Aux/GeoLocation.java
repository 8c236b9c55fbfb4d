package com.evrorex.Aux;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Asks the LocationManager for one fix from the best enabled provider and replies once to the
 * handler: what is the code given here and obj is "lat,lng", or "" when there is no provider or no
 * fix arrives within TIEMPO_MAXIMO.
 */
public class GeoLocation implements LocationListener {

	private static final long TIEMPO_MAXIMO = 30000;

	private final LocationManager locationManager;
	private final Handler handler;
	private final int what;

	private final Runnable sinPosicion = new Runnable() {
		@Override
		public void run() {
			locationManager.removeUpdates(GeoLocation.this);
			responder("");
		}
	};

	public GeoLocation(Context context, Handler handler, int what) {
		this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		this.handler = handler;
		this.what = what;
	}

	public void startLocation() {
		String provider = locationManager.getBestProvider(new Criteria(), true);
		if (provider == null) {
			responder("");
			return;
		}
		locationManager.requestSingleUpdate(provider, this, Looper.getMainLooper());
		handler.postDelayed(sinPosicion, TIEMPO_MAXIMO);
	}

	private void responder(String posicion) {
		Message msg = handler.obtainMessage(what, posicion);
		handler.sendMessage(msg);
	}

	@Override
	public void onLocationChanged(Location location) {
		handler.removeCallbacks(sinPosicion);
		responder(location.getLatitude() + "," + location.getLongitude());
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
