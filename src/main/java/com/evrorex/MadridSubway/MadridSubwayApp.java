package com.evrorex.MadridSubway;

import android.app.Application;
import android.content.Context;

import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

/**	Establecemos los servicios necesarios para Google Analytics y sus trackers. (Estadisticas)*/
public class MadridSubwayApp extends Application
{
	// Valor de la propiedad en Google Analytics
    private static final String GA_PROPERTY_ID = "UA-XXXXXXXX-X";
    // Configurar un tiempo de despacho de bacht a 30 segundos.
    private static final int GA_DISPATCH_PERIOD = 30;
    
    // Instancia de GoogleAnalytics
    private static GoogleAnalytics mGa;
    // Instancia de nuestro tracker
    private static Tracker mTracker;
    
    /**
     * Application.onCreate runs before any activity, so the tracker exists before activities call
     * getGaTracker.
     */
    @Override
    public void onCreate()
    {
        super.onCreate();
        
        // Establecer servicios Google Analytics
        googleAnalyticsApp(this);
    }
    
    /**
     * Creates the instance and tracker for GA_PROPERTY_ID. Stored hits are sent every
     * GA_DISPATCH_PERIOD seconds (30).
     */
    private void googleAnalyticsApp(Context ctx)
    {
        // Crear instancia de Google Analytics para poder usarla
        mGa = GoogleAnalytics.getInstance(ctx);

        // Crear Tracker de Google Analytics.
        mTracker = mGa.getTracker(GA_PROPERTY_ID);

        // Establecer el intervalo de tiempo (en segundos) para el modo local de sending de información.
        GAServiceManager.getInstance().setLocalDispatchPeriod(GA_DISPATCH_PERIOD);
    }

    /** Devuelve nuestra clase tracker.*/
    public static Tracker getGaTracker()
    {
    	// Null until MadridSubwayApp.onCreate has run.
    	return mTracker;
    }

    /** Devuelve instancia de Google Analytics. */
    public static GoogleAnalytics getGaInstance()
    {
        return mGa;
    }
}
