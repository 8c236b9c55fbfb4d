/*
 * Follows a route from the itinerary screen to the drawn network plan, then checks what the plan
 * view holds and how it answers gestures. AsyncTask work is queued on a paused executor, so the
 * route is computed only when the test runs it and then idles the main looper. The route screen's
 * only menu item starts the plan, whose private fields are read by reflection. Those fields are
 * the stations, curves, lines and transform matrix. Pinch, long drag and double tap then move that
 * matrix, and each result is read back from it.
 */
package com.evrorex.MadridSubway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.evrorex.Coordinates.Coordenada;
import com.evrorex.Datamodel.Metro;
import com.evrorex.Draws.DibujoLinea;
import com.evrorex.Pruebas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DibujarPlanoMetroTest {

	/**
	 * getDeclaredField sees only fields declared on the object's own class, so renaming or moving
	 * one of these fields into a superclass makes the lookup throw.
	 */
	private static Object campo(Object objeto, String nombre) throws ReflectiveOperationException {
		Field campo = objeto.getClass().getDeclaredField(nombre);
		campo.setAccessible(true);
		return campo.get(objeto);
	}

	@Test
	public void routeScreenOpensTheDrawnPlanWhichZooms() throws ReflectiveOperationException {
		// The override must come before the activity is built, or the route task would go to the
		// default executor instead of waiting for runAll.
		PausedExecutorService executor = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(executor);
		Metro metro = Pruebas.cargarMetro();
		Calendar lunes = Pruebas.proximoLaborable(10, 30);
		// Both the date and the hour extras take the same Calendar. The two option strings are the
		// texts the route screen receives as the itinerary type and the timing mode.
		Intent ruta = new Intent(Intent.ACTION_VIEW).putExtra("keyEstacionOrigen", "Moncloa").putExtra("keyEstacionDestino", "Sol")
				.putExtra("keyFechaSeleccionada", lunes).putExtra("keyHoraSeleccionada", lunes)
				.putExtra("keyTipoItinerario", "Más rápido").putExtra("keyTipoHorario", "Salir a las");
		Itinerario_Activity itinerario = Robolectric.buildActivity(Itinerario_Activity.class, ruta).setup().get();
		// runAll does the background half of the task, and idling the main looper then delivers
		// its result. Without both steps, the menu below would not yet have its item.
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();

		MenuBuilder menu = new MenuBuilder(itinerario);
		itinerario.onCreateOptionsMenu(menu);
		assertEquals(1, menu.size());
		itinerario.onOptionsItemSelected(menu.getItem(0));
		Intent plano = shadowOf(itinerario).getNextStartedActivity();
		assertEquals(DibujarPlanoMetro.class.getName(), plano.getComponent().getClassName());

		DibujarPlanoMetro dibujo = Robolectric.buildActivity(DibujarPlanoMetro.class, plano).setup().get();
		Pruebas.esperar();
		// The plan's view is the first child of the activity's content frame, set up by setup()
		// and the wait above.
		View vista = ((ViewGroup) dibujo.findViewById(android.R.id.content)).getChildAt(0);
		// One drawn station per station in the loaded network, so closed or hidden stations are
		// not dropped from the drawing.
		assertEquals(metro.getAllEstaciones().size(), ((List<?>) campo(vista, "estaciones")).size());
		assertTrue(((List<?>) campo(vista, "curvas")).size() > 0);

		// Line ML1 is one straight line from its first station to its last, scaled down by 3.
		Coordenada primera = metro.getPrimeraEstacionLinea(14).getCoordenadasDibujoEstacion().getPosicionEstacion();
		Coordenada ultima = metro.getUltimaEstacionLinea(14).getCoordenadasDibujoEstacion().getPosicionEstacion();
		@SuppressWarnings("unchecked")
		List<DibujoLinea> lineas = (List<DibujoLinea>) campo(vista, "lineas");
		DibujoLinea ml1 = lineas.get(lineas.size() - 1);
		assertEquals(dibujo.getResources().getColor(R.color.colorml1), ml1.getColor());
		assertEquals(primera.getX() / 3, ml1.getX1(), 1e-3);
		assertEquals(ultima.getY() / 3, ml1.getY2(), 1e-3);

		// The pinch spreads the fingers from 100 px to 500 px apart, a fivefold spread. The bounds
		// only require a zoom above 2 that stays within the maximum of 7.
		Pruebas.pellizcar(vista, vista.getWidth() / 2f, vista.getHeight() / 2f);
		float[] valores = new float[9];
		((Matrix) campo(vista, "matrix")).getValues(valores);
		assertTrue(valores[Matrix.MSCALE_X] > 2);
		assertTrue(valores[Matrix.MSCALE_X] <= 7);

		// A long drag stops where the zoomed plan's far edges meet the view's (once drawn, the
		// view knows its size).
		vista.draw(new Canvas(Bitmap.createBitmap(vista.getWidth(), vista.getHeight(), Bitmap.Config.ARGB_8888)));
		// Drags from (300, 300) to (-3000, -3000), far past any edge. With width 480 and scale 3,
		// for example, the translation stops at 480 × (1 − 3) = −960, where the right edge of the
		// scaled plan meets the view's right edge.
		vista.dispatchTouchEvent(Pruebas.toque(1000, MotionEvent.ACTION_DOWN, 300, 300));
		vista.dispatchTouchEvent(Pruebas.toque(1010, MotionEvent.ACTION_MOVE, -3000, -3000));
		vista.dispatchTouchEvent(Pruebas.toque(1020, MotionEvent.ACTION_UP, -3000, -3000));
		// The scale is kept before the array is refilled, since getValues overwrites all nine
		// values.
		float escala = valores[Matrix.MSCALE_X];
		((Matrix) campo(vista, "matrix")).getValues(valores);
		assertEquals(vista.getWidth() * (1 - escala), valores[Matrix.MTRANS_X], 0.01);
		assertEquals(vista.getHeight() * (1 - escala), valores[Matrix.MTRANS_Y], 0.01);

		// After a drag of several moves, a double tap still zooms in, up to the maximum of 7.
		vista.dispatchTouchEvent(Pruebas.toque(2000, MotionEvent.ACTION_DOWN, 300, 300));
		// Three 20 px moves, 10 ms apart, make this a drag rather than a tap, so the taps below
		// come after a finished drag.
		for (int paso = 1; paso <= 3; paso++) {
			vista.dispatchTouchEvent(Pruebas.toque(2000 + 10 * paso, MotionEvent.ACTION_MOVE, 300 + 20 * paso, 300 + 20 * paso));
		}
		vista.dispatchTouchEvent(Pruebas.toque(2040, MotionEvent.ACTION_UP, 360, 360));
		// Two taps 100 ms apart, each moving only half a pixel, so each counts as a tap. The
		// second one makes the double tap.
		for (int toque = 0; toque < 2; toque++) {
			vista.dispatchTouchEvent(Pruebas.toque(3000 + 100 * toque, MotionEvent.ACTION_DOWN, 300, 300));
			vista.dispatchTouchEvent(Pruebas.toque(3010 + 100 * toque, MotionEvent.ACTION_MOVE, 300.5f, 300.5f));
			vista.dispatchTouchEvent(Pruebas.toque(3020 + 100 * toque, MotionEvent.ACTION_UP, 300.5f, 300.5f));
		}
		((Matrix) campo(vista, "matrix")).getValues(valores);
		// The scale was already above 2 and the double tap zooms in, but it ends at exactly 7, the
		// ceiling.
		assertEquals(7, valores[Matrix.MSCALE_X], 1e-3);
	}
}
