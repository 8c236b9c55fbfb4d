/*
 * Drives the nearest-stations tab with simulated GPS positions and checks its list. Selecting tab
 * 3 shows a searching dialog that stays up until a position arrives, and the rows then come in
 * order of distance. A pull on the list starts a new search, and a new position reorders the rows.
 * When no position arrives, advancing the clock leaves the list empty.
 */
package com.evrorex.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ListView;

import com.evrorex.Adapters.PullToRefreshListView;
import com.evrorex.Images.Iconos_EstacionCercana;
import com.evrorex.MadridSubway.R;
import com.evrorex.MadridSubway.Tabs_Activity;
import com.evrorex.Pruebas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TabMetroCerca_FragmentTest {

	/**
	 * Reads the row object straight from the list's adapter, so the test checks the data behind a
	 * row rather than a drawn view.
	 */
	private static Iconos_EstacionCercana fila(ListView lista, int posicion) {
		return (Iconos_EstacionCercana) lista.getAdapter().getItem(posicion);
	}

	/**
	 * Sends one finger down near the top (y 20), moves it to 150 and lifts it at 300 over 100 ms,
	 * a 280 px downward drag. The following wait lets the refresh start before the caller asserts.
	 */
	private static void tirarHaciaAbajo(PullToRefreshListView lista) {
		lista.dispatchTouchEvent(Pruebas.toque(0, MotionEvent.ACTION_DOWN, 100, 20));
		lista.dispatchTouchEvent(Pruebas.toque(50, MotionEvent.ACTION_MOVE, 100, 150));
		lista.dispatchTouchEvent(Pruebas.toque(100, MotionEvent.ACTION_UP, 100, 300));
		Pruebas.esperar();
	}

	@Test
	public void nearestStationsListedByDistanceAndRefreshedByAPull() {
		Tabs_Activity tabs = Pruebas.abrirTabs();
		Pruebas.seleccionarPestana(tabs, 3);
		// The dialog is taken before any position is simulated, so the later assertion shows that
		// the position's arrival is what closes it.
		Dialog buscando = ShadowDialog.getLatestDialog();
		assertTrue(buscando.isShowing());
		Pruebas.simularPosicion(40.4169, -3.7035);
		assertFalse(buscando.isShowing());

		PullToRefreshListView lista = (PullToRefreshListView) tabs.findViewById(R.id.listViewMetroCerca);
		assertEquals("Sol", fila(lista, 0).getLocalName());
		// Distances come back as strings with one decimal, so a station at the simulated point
		// itself reads "0.0".
		assertEquals("0.0", fila(lista, 0).getLocalDistance());
		assertEquals("Callao", fila(lista, 1).getLocalName());
		assertEquals("0.4", fila(lista, 1).getLocalDistance());

		tirarHaciaAbajo(lista);
		assertTrue(lista.isRefreshing());
		// The pull shows the searching dialog again, as on the first opening of the tab.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		Pruebas.simularPosicion(40.4916, -3.5935);
		assertFalse(lista.isRefreshing());
		assertEquals("Aeropuerto T4", fila(lista, 0).getLocalName());
		assertEquals("Aeropuerto T1-T2-T3", fila(lista, 1).getLocalName());

		// No fix: the list is emptied.
		tirarHaciaAbajo(lista);
		// Moves the main looper's clock 31 seconds ahead with no position simulated, so tasks the
		// refresh posted with a delay run before the count is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertEquals(0, lista.getAdapter().getCount());
	}
}
