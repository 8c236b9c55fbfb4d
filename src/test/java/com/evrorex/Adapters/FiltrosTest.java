/*
 * Checks the text filters of three adapters over the loaded network: station suggestions, nearby
 * stations and the expandable lines list. Each test filters with a query, reads back what the
 * adapter shows, then filters with an empty query to see the full list return. setUp reloads the
 * Metro, so every test starts from the same network.
 */
package com.evrorex.Adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;

import com.evrorex.Datamodel.Estacion;
import com.evrorex.Datamodel.Linea;
import com.evrorex.Datamodel.Metro;
import com.evrorex.Fragments.TabItinerario_Estaciones_Fragment;
import com.evrorex.Images.Iconos_EstacionCercana;
import com.evrorex.MadridSubway.R;
import com.evrorex.Pruebas;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FiltrosTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private Metro metro;

	@Before
	public void setUp() {
		metro = Pruebas.cargarMetro();
	}

	/**
	 * Collects the local name of each shown row in adapter order, so one assertion can compare a
	 * whole filtered list as a string.
	 */
	private static List<String> nombres(ArrayAdapter<Iconos_EstacionCercana> adapter) {
		List<String> nombres = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			nombres.add(adapter.getItem(i).getLocalName());
		}
		return nombres;
	}

	@Test
	public void suggestionsMatchAnyPartOfTheName() {
		Estaciones_ListAdapter sugerencias = TabItinerario_Estaciones_Fragment.get_AdapterStations(context);
		// "mar" matches anywhere in a name, so Chamartín and Gregorio Marañón pass along with Mar
		// de Cristal.
		Pruebas.filtrar(sugerencias.getFilter(), "mar");
		assertEquals("[Alonso Martínez, Chamartín, Gregorio Marañón, Mar de Cristal, Pinar de Chamartín]", nombres(sugerencias).toString());
		Pruebas.filtrar(sugerencias.getFilter(), "");
		assertEquals(metro.getNumEstaciones(), sugerencias.getCount());
	}

	@Test
	public void nearbyMatchesTheStartOfAWordAndKeepsDistanceOrder() {
		ArrayList<Iconos_EstacionCercana> filas = new ArrayList<Iconos_EstacionCercana>();
		// Rows go in out of distance order; the empty filter at the end shows them sorted by it,
		// with Sol at 0.1 first.
		String[][] cercanas = { { "Argüelles", "0.8" }, { "Mar de Cristal", "0.2" }, { "Estación de Aravaca", "0.5" }, { "Sol", "0.1" } };
		for (String[] cercana : cercanas) {
			Iconos_EstacionCercana fila = new Iconos_EstacionCercana();
			fila.setLocalName(cercana[0]);
			fila.setLocalDistance(cercana[1]);
			filas.add(fila);
		}
		MetroCerca_ListAdapter adapter = new MetroCerca_ListAdapter(context, R.id.listViewMetroCerca, filas);
		// "ar" matches only the start of a word, so Mar de Cristal, which contains it mid-word,
		// drops out.
		Pruebas.filtrar(adapter.getFilter(), "ar");
		assertEquals("[Estación de Aravaca, Argüelles]", nombres(adapter).toString());
		Pruebas.filtrar(adapter.getFilter(), "");
		assertEquals("[Sol, Mar de Cristal, Estación de Aravaca, Argüelles]", nombres(adapter).toString());
	}

	@Test
	public void linesKeepOnlyTheirMatchingStations() {
		List<Linea> lineas = new ArrayList<Linea>(metro.getAllLineas());
		ExpandableListView lista = new ExpandableListView(context);
		Lineas_ExpListAdapter adapter = new Lineas_ExpListAdapter(context, lineas, lista);
		lista.setAdapter(adapter);
		Pruebas.filtrar(adapter.getFilter(), "central");
		assertEquals(1, adapter.getGroupCount());
		assertEquals(12, adapter.getGroup(0).getId());
		assertEquals(5, adapter.getChildrenCount(0));
		for (int i = 0; i < adapter.getChildrenCount(0); i++) {
			assertTrue(((Estacion) adapter.getChild(0, i)).getNombre().endsWith("Central"));
		}
		assertEquals(6, metro.getLineaByID(12).getEstaciones().size());
		Pruebas.filtrar(adapter.getFilter(), "");
		assertEquals(16, adapter.getGroupCount());
	}
}
