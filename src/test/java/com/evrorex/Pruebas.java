package com.evrorex;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.evrorex.Databases.DBConnect;
import com.evrorex.Datamodel.Metro;
import com.evrorex.Fragments.TabEstaciones_Fragment;
import com.evrorex.Fragments.TabItinerario_Fragment;
import com.evrorex.Fragments.TabMetroCerca_Fragment;
import com.evrorex.Fragments.TabPlanoMetro_Fragment;
import com.evrorex.MadridSubway.Tabs_Activity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;

/**
 * Test helpers. The app keeps its network, its database connection and its tab fragments in
 * singletons, and Robolectric keeps static fields from one test to the next, so each test starts
 * them anew here.
 */
public final class Pruebas {

	private Pruebas() {
	}

	public static void reiniciarSingletons() {
		for (Class<?> clase : new Class<?>[] { DBConnect.class, Metro.class, TabItinerario_Fragment.class,
				TabEstaciones_Fragment.class, TabMetroCerca_Fragment.class, TabPlanoMetro_Fragment.class }) {
			try {
				Field instancia = clase.getDeclaredField("INSTANCE");
				instancia.setAccessible(true);
				instancia.set(null, null);
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Loads the bundled network into Metro as the splash screen does. */
	public static Metro cargarMetro() {
		reiniciarSingletons();
		DBConnect.getInstance().createMetro(RuntimeEnvironment.getApplication());
		return Metro.getInstance();
	}

	/** The network loaded and the tabs screen on, on its first tab. */
	public static Tabs_Activity abrirTabs() {
		cargarMetro();
		return Robolectric.buildActivity(Tabs_Activity.class).setup().get();
	}

	public static void esperar() {
		ShadowLooper.idleMainLooper();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	public static void seleccionarPestana(Tabs_Activity activity, int pestana) {
		activity.getSupportActionBar().setSelectedNavigationItem(pestana);
		esperar();
	}

	/** The location fix that the shadow LocationManager hands to whoever is listening. */
	public static void simularPosicion(double latitud, double longitud) {
		Location posicion = new Location(LocationManager.GPS_PROVIDER);
		posicion.setLatitude(latitud);
		posicion.setLongitude(longitud);
		LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locationManager).simulateLocation(posicion);
		esperar();
	}

	/** The next Monday to Friday after today, at the given hour, inside the service hours. */
	public static Calendar proximoLaborable(int hora, int minuto) {
		Calendar dia = Calendar.getInstance();
		do {
			dia.add(Calendar.DATE, 1);
		} while (dia.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || dia.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
		dia.set(Calendar.HOUR_OF_DAY, hora);
		dia.set(Calendar.MINUTE, minuto);
		dia.set(Calendar.SECOND, 0);
		return dia;
	}
}
