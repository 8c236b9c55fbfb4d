package com.evrorex;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Filter;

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

	/**
	 * A touch event at the given time (ms) with one pointer per x, y pair; with two pointers the
	 * second one is the one going down or up.
	 */
	public static MotionEvent toque(long tiempo, int accion, float... xy) {
		int dedos = xy.length / 2;
		MotionEvent.PointerProperties[] propiedades = new MotionEvent.PointerProperties[dedos];
		MotionEvent.PointerCoords[] coordenadas = new MotionEvent.PointerCoords[dedos];
		for (int i = 0; i < dedos; i++) {
			propiedades[i] = new MotionEvent.PointerProperties();
			propiedades[i].id = i;
			propiedades[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coordenadas[i] = new MotionEvent.PointerCoords();
			coordenadas[i].x = xy[2 * i];
			coordenadas[i].y = xy[2 * i + 1];
			coordenadas[i].pressure = 1;
			coordenadas[i].size = 1;
		}
		if (accion == MotionEvent.ACTION_POINTER_DOWN || accion == MotionEvent.ACTION_POINTER_UP) {
			accion |= (dedos - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		}
		return MotionEvent.obtain(0, tiempo, accion, dedos, propiedades, coordenadas, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
	}

	/** Two fingers spreading from 100 px apart to 500 px apart around (cx, cy). */
	public static void pellizcar(View vista, float cx, float cy) {
		vista.dispatchTouchEvent(toque(0, MotionEvent.ACTION_DOWN, cx - 50, cy));
		vista.dispatchTouchEvent(toque(10, MotionEvent.ACTION_POINTER_DOWN, cx - 50, cy, cx + 50, cy));
		for (int paso = 1; paso <= 10; paso++) {
			vista.dispatchTouchEvent(toque(10 + 10 * paso, MotionEvent.ACTION_MOVE, cx - 50 - 20 * paso, cy, cx + 50 + 20 * paso, cy));
		}
		vista.dispatchTouchEvent(toque(130, MotionEvent.ACTION_POINTER_UP, cx - 250, cy, cx + 250, cy));
		vista.dispatchTouchEvent(toque(140, MotionEvent.ACTION_UP, cx - 250, cy));
	}

	/** Runs a list filter, which works on its own thread, and waits until its results are shown. */
	public static void filtrar(Filter filtro, String texto) {
		final boolean[] publicado = { false };
		filtro.filter(texto, new Filter.FilterListener() {
			@Override
			public void onFilterComplete(int count) {
				publicado[0] = true;
			}
		});
		long limite = System.currentTimeMillis() + 10000;
		while (!publicado[0] && System.currentTimeMillis() < limite) {
			ShadowLooper.idleMainLooper();
			Thread.yield();
		}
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
