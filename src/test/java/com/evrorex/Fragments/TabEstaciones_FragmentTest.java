/*
 * Exercises the lines tab: its group texts, filtering lines by a station typed in the action bar's
 * search view, and the options dialog opened from a station row. In that dialog, option 2 starts
 * navigation to the station, and option 0 fills the itinerary origin and returns to the first tab.
 */
package com.evrorex.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Filterable;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.widget.SearchView;
import com.evrorex.Datamodel.Estacion;
import com.evrorex.Datamodel.Metro;
import com.evrorex.MadridSubway.R;
import com.evrorex.MadridSubway.Tabs_Activity;
import com.evrorex.Pruebas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TabEstaciones_FragmentTest {

	private Tabs_Activity tabs;
	private ExpandableListView lineas;

	/**
	 * Builds a new group view through the adapter rather than reading the one on screen.
	 */
	private String textoDeLinea(int grupo, int id) {
		View fila = lineas.getExpandableListAdapter().getGroupView(grupo, false, null, lineas);
		return ((TextView) fila.findViewById(id)).getText().toString();
	}

	private void elegirOpcion(int grupo, int hijo, int opcion) {
		// The click goes by flat list position, which depends on which groups are expanded; the
		// dialog item is picked afterwards.
		lineas.performItemClick(null, lineas.getFlatListPosition(ExpandableListView.getPackedPositionForChild(grupo, hijo)), 0);
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(opcion);
		Pruebas.esperar();
	}

	@Test
	public void linesFilterByStationAndAStationFillsTheItinerary() {
		tabs = Pruebas.abrirTabs();
		Pruebas.seleccionarPestana(tabs, 2);
		lineas = (ExpandableListView) tabs.findViewById(R.id.listaLineasEstaciones);
		ExpandableListAdapter adapter = lineas.getExpandableListAdapter();
		assertEquals(16, adapter.getGroupCount());
		assertEquals("Línea 1", textoDeLinea(0, R.id.textolistalineas));
		assertEquals("Pinar de Chamartín - Pacífico", textoDeLinea(0, R.id.textolistainfolineas));
		// Group 5 shows Circular instead of two end stations.
		assertEquals("Circular", textoDeLinea(5, R.id.textolistainfolineas));

		// Typed in the action bar's search view.
		MenuBuilder menu = new MenuBuilder(tabs);
		tabs.onPrepareOptionsMenu(menu);
		((SearchView) menu.findItem(R.id.itemSearchView).getActionView()).setQuery("sol", false);
		// The search view's filtering completes asynchronously, so the test waits up to 10 seconds
		// for the three lines through Sol.
		long limite = System.currentTimeMillis() + 10000;
		while (adapter.getGroupCount() != 3 && System.currentTimeMillis() < limite) {
			Pruebas.esperar();
		}
		assertEquals(3, adapter.getGroupCount());
		for (int grupo = 0; grupo < 3; grupo++) {
			// Each remaining group is expanded, with Sol as its first station.
			assertTrue(lineas.isGroupExpanded(grupo));
			assertEquals("Sol", ((Estacion) adapter.getChild(grupo, 0)).getNombre());
		}
		// The filter works on its own copy: the network keeps all its lines.
		assertEquals(16, Metro.getInstance().getNumLineas());

		elegirOpcion(0, 0, 2);
		Intent navegar = shadowOf(tabs).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, navegar.getAction());
		// The navigation Intent carries Sol's latitude and longitude.
		assertEquals("google.navigation:q=40.4169,-3.7035", navegar.getDataString());

		Pruebas.filtrar(((Filterable) adapter).getFilter(), "");
		assertEquals(16, adapter.getGroupCount());
		// Clearing the filter brings back all 16 lines and collapses the first group.
		assertFalse(lineas.isGroupExpanded(0));

		Pruebas.filtrar(((Filterable) adapter).getFilter(), "sol");
		elegirOpcion(1, 0, 0);
		assertEquals(0, tabs.getSupportActionBar().getSelectedNavigationIndex());
		// Option 0 under the second line switched to the first tab and put Sol in the origin
		// field.
		assertEquals("Sol", ((TextView) tabs.findViewById(R.id.autotxtOrigen)).getText().toString());
	}
}
