/*
 * Checks the tabs screen's four tab titles, the options menu each tab gets, and that Back asks for
 * confirmation. Cancelling keeps the screen and confirming finishes it.
 */
package com.evrorex.MadridSubway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.widget.SearchView;
import com.evrorex.Pruebas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Tabs_ActivityTest {

	/**
	 * The menu is built for whichever tab is selected, so the tab is chosen and the looper idled
	 * before a fresh menu is prepared.
	 */
	private MenuBuilder menuDePestana(Tabs_Activity tabs, int pestana) {
		Pruebas.seleccionarPestana(tabs, pestana);
		MenuBuilder menu = new MenuBuilder(tabs);
		tabs.onPrepareOptionsMenu(menu);
		return menu;
	}

	@Test
	public void fourTabsEachWithItsMenuAndBackAsksBeforeLeaving() {
		Tabs_Activity tabs = Pruebas.abrirTabs();

		String[] titulos = { "Itinerario", "Mapas", "Estaciones", "Metro cerca" };
		assertEquals(titulos.length, tabs.getSupportActionBar().getTabCount());
		for (int i = 0; i < titulos.length; i++) {
			assertEquals(titulos[i], tabs.getSupportActionBar().getTabAt(i).getText());
		}

		MenuBuilder menu = menuDePestana(tabs, 0);
		assertEquals(1, menu.size());
		assertTrue(menu.findItem(R.id.itemCalcularItinerario) != null);
		assertEquals(0, menuDePestana(tabs, 1).size());
		// Tabs 2 and 3 each offer a search item whose action view is a SearchView.
		for (int pestana : new int[] { 2, 3 }) {
			assertTrue(menuDePestana(tabs, pestana).findItem(R.id.itemSearchView).getActionView() instanceof SearchView);
		}

		// Returning true means the key was consumed, so Back opens the exit dialog instead of
		// closing the screen.
		assertTrue(tabs.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog salir = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(tabs.getString(R.string.mensageSalir), shadowOf(salir).getMessage());
		// The negative button dismisses the dialog and the screen stays open.
		salir.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Pruebas.esperar();
		assertFalse(tabs.isFinishing());

		tabs.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Pruebas.esperar();
		assertTrue(tabs.isFinishing());
	}
}
