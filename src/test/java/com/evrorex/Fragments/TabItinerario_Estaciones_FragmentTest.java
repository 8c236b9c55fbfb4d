/*
 * Checks the itinerary tab's location buttons. A simulated fix puts the nearest station in the
 * origin field and closes the searching dialog, and the destination button shows that same dialog
 * again.
 */
package com.evrorex.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.evrorex.MadridSubway.R;
import com.evrorex.MadridSubway.Tabs_Activity;
import com.evrorex.Pruebas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TabItinerario_Estaciones_FragmentTest {

	@Test
	public void locationButtonsFillTheNearestStationOrLeaveTheField() {
		Tabs_Activity tabs = Pruebas.abrirTabs();

		tabs.findViewById(R.id.btnLocationOrigen).performClick();
		Dialog buscando = ShadowDialog.getLatestDialog();
		assertTrue(buscando.isShowing());
		// A position beside Callao makes it the nearest station, ahead of Sol.
		Pruebas.simularPosicion(40.4201, -3.7058);
		assertEquals("Callao", ((TextView) tabs.findViewById(R.id.autotxtOrigen)).getText().toString());
		assertFalse(buscando.isShowing());

		// No fix arrives: the reply is empty, the field stays as it was and the dialog closes.
		tabs.findViewById(R.id.btnLocationDestino).performClick();
		assertTrue(buscando.isShowing());
		// Advances the main looper by 31 seconds so any timeout posted on it fires, such as
		// GeoLocation's 30-second wait for a fix.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertEquals("", ((TextView) tabs.findViewById(R.id.autotxtDestino)).getText().toString());
		assertFalse(buscando.isShowing());
	}
}
