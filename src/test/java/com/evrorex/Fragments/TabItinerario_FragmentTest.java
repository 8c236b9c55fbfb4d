/*
 * Drives the itinerary tab: the time option and a date and time set through the pickers, origin
 * and destination typed, then the menu item that computes the route. One test follows the started
 * Itinerario_Activity and checks its times, counts and legs for both departure and arrival. The
 * other triggers the checks that stop the computation and reads each toast. AsyncTasks go to a
 * paused executor, so the route computes only at runAll.
 */
package com.evrorex.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evrorex.Datamodel.Itinerario;
import com.evrorex.MadridSubway.Itinerario_Activity;
import com.evrorex.MadridSubway.R;
import com.evrorex.MadridSubway.Tabs_Activity;
import com.evrorex.Pruebas;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class TabItinerario_FragmentTest {

	/**
	 * Installed before the tabs open, so every task the screen queues waits for runAll.
	 */
	private final PausedExecutorService executor = new PausedExecutorService();
	private Tabs_Activity tabs;

	@Before
	public void setUp() {
		ShadowPausedAsyncTask.overrideExecutor(executor);
		tabs = Pruebas.abrirTabs();
	}

	private void tocar(int idCampo) {
		long ahora = SystemClock.uptimeMillis();
		// A single ACTION_UP at (5, 5) is enough for the field to open its picker dialog.
		tabs.findViewById(idCampo).dispatchTouchEvent(MotionEvent.obtain(ahora, ahora, MotionEvent.ACTION_UP, 5, 5, 0));
		Pruebas.esperar();
	}

	/** "Depart at" the given moment, set through the date and time pickers. */
	private void salirA(Calendar momento) {
		((Spinner) tabs.findViewById(R.id.spnOpcionHora)).setSelection(1);
		Pruebas.esperar();
		tocar(R.id.txtFechaActual);
		DatePickerDialog fecha = (DatePickerDialog) ShadowDialog.getLatestDialog();
		fecha.updateDate(momento.get(Calendar.YEAR), momento.get(Calendar.MONTH), momento.get(Calendar.DAY_OF_MONTH));
		// The positive button hands the picked date to the tab; updateDate alone only moves the
		// picker.
		fecha.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Pruebas.esperar();
		tocar(R.id.txtHoraActual);
		TimePickerDialog hora = (TimePickerDialog) ShadowDialog.getLatestDialog();
		hora.updateTime(momento.get(Calendar.HOUR_OF_DAY), momento.get(Calendar.MINUTE));
		hora.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Pruebas.esperar();
	}

	private void calcular(String origen, String destino) {
		((TextView) tabs.findViewById(R.id.autotxtOrigen)).setText(origen);
		((TextView) tabs.findViewById(R.id.autotxtDestino)).setText(destino);
		// The item goes through the activity's options-menu handling, as a tap on the action bar
		// would.
		shadowOf(tabs).clickMenuItem(R.id.itemCalcularItinerario);
		Pruebas.esperar();
	}

	private String texto(Itinerario_Activity itinerario, int id) {
		return ((TextView) itinerario.findViewById(id)).getText().toString();
	}

	@Test
	public void menuItemComputesTheRouteAndShowsItsLegs() {
		salirA(Pruebas.proximoLaborable(10, 30));
		calcular("Moncloa", "Sol");

		Intent intent = shadowOf(tabs).getNextStartedActivity();
		// The result screen is built from the Intent the tab started; its route task runs at
		// runAll, and idling then delivers the result.
		Itinerario_Activity itinerario = Robolectric.buildActivity(Itinerario_Activity.class, intent).setup().get();
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();

		// Line 6 to Cuatro Caminos, then line 2: 14 minutes of path, between 9 and 19 with the waits.
		assertEquals("14 minutos ", texto(itinerario, R.id.textoDuracionItinerario));
		assertEquals("Salida a las 10:30", texto(itinerario, R.id.txtHoraSalidaItinerario));
		// Both ends of the range add the 9 and 19 minutes to 10:30.
		assertEquals("Llegada entre las 10:39 - 10:49", texto(itinerario, R.id.txtHoraLlegadaItinerario));
		assertEquals("4 paradas", texto(itinerario, R.id.textoEstacionesItinerario));
		assertEquals("1 transbordos", texto(itinerario, R.id.textoTransbordosItinerario));
		ExpandableListAdapter tramos = ((ExpandableListView) itinerario.findViewById(R.id.listItinerario)).getExpandableListAdapter();
		assertEquals(3, tramos.getGroupCount());
		// The group text leaves an empty middle part between the two separators.
		assertEquals("Moncloa -  - Cuatro Caminos", tramos.getGroup(0).toString());
		assertEquals(0, ((Itinerario) tramos.getGroup(1)).getNumEstaciones());
		assertEquals("Cuatro Caminos -  - Sol", tramos.getGroup(2).toString());
		assertEquals(3, tramos.getChildrenCount(2));

		// Arriving at 10:30 instead: the departure is the range.
		((Spinner) tabs.findViewById(R.id.spnOpcionHora)).setSelection(2);
		// Only the time option changes; the date and time set earlier stay.
		calcular("Moncloa", "Sol");
		itinerario = Robolectric.buildActivity(Itinerario_Activity.class, shadowOf(tabs).getNextStartedActivity()).setup().get();
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		// The same 9 and 19 minutes, taken from 10:30, give 10:21 and 10:11, printed earliest
		// first.
		assertEquals("Salida entre las 10:11 - 10:21", texto(itinerario, R.id.txtHoraSalidaItinerario));
		assertEquals("Llegada a las 10:30", texto(itinerario, R.id.txtHoraLlegadaItinerario));
	}

	@Test
	public void eachFailedCheckShowsItsToast() {
		Calendar madrugada = Pruebas.proximoLaborable(4, 0);
		salirA(madrugada);
		// Both station names are valid, so only the 4:00 time fails.
		calcular("Moncloa", "Sol");
		assertEquals(tabs.getString(R.string.mensajeFueraDeRangoHorario), ShadowToast.getTextOfLatestToast());

		salirA(Pruebas.proximoLaborable(10, 30));
		calcular("Nada", "Sol");
		assertEquals(tabs.getString(R.string.mensajeEstacionOrigenNoExiste), ShadowToast.getTextOfLatestToast());
		calcular("Sol", "Nada");
		assertEquals(tabs.getString(R.string.mensajeEstacionDestinoNoExiste), ShadowToast.getTextOfLatestToast());
		// Names match regardless of case, so "SOL" is found and origin and destination are one
		// station.
		calcular("Sol", "SOL");
		assertEquals(tabs.getString(R.string.mensajeSeleccionarOrigenDestino), ShadowToast.getTextOfLatestToast());
		// None of the failed checks started an activity.
		assertNull(shadowOf(tabs).getNextStartedActivity());

		// An accessible route from a station without step-free access warns, and is not computed.
		((Spinner) tabs.findViewById(R.id.spnOcionItinerario)).setSelection(2);
		calcular("Embajadores", "Tribunal");
		// The warning names the station lacking access, here the origin.
		assertEquals(tabs.getString(R.string.mensajeEstacionNoAccesible, "Embajadores"), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(tabs).getNextStartedActivity());
		calcular("Sol", "Chamartín");
		// Sol to Chamartín passes the accessible check and starts the result screen.
		assertEquals(Itinerario_Activity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
	}
}
