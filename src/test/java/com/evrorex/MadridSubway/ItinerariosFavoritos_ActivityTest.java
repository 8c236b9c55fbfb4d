/*
 * Saves favourite routes through the favourites screen's dialog and checks the saved list: its
 * order, each row's stored duration, and that rows remain after the screen is opened again. Before
 * each test the default time zone is shifted so local time reads about midday, because a new
 * favourite is timed for now. abrirFavoritos goes there from the tabs screen, guardar fills and
 * confirms the new-route dialog, and fila builds a row view to read one text from it.
 */
package com.evrorex.MadridSubway;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.evrorex.Aux.FechaFormat;
import com.evrorex.Aux.FechasHoras;
import com.evrorex.Graph.Grafo;
import com.evrorex.Graph.TipoItinerario;
import com.evrorex.Pruebas;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ItinerariosFavoritos_ActivityTest {

	/**
	 * TimeZone.setDefault changes the whole JVM, so the original zone is kept here and put back
	 * after each test.
	 */
	private TimeZone zonaOriginal;

	/** A new favourite is timed for now: the test moves now to midday, inside the service hours. */
	@Before
	public void setUp() {
		zonaOriginal = TimeZone.getDefault();
		// For example, at 15 UTC the offset is 12 − 15 = −3, giving "GMT-03:00" and a local hour
		// of 12. UTC hours 0 to 23 give offsets from +12 to −11. "%+03d" always writes a sign and
		// two digits, such as "+05".
		int horaUtc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - horaUtc)));
	}

	@After
	public void tearDown() {
		TimeZone.setDefault(zonaOriginal);
	}

	private ItinerariosFavoritos_Activity abrirFavoritos() {
		Tabs_Activity tabs = Pruebas.abrirTabs();
		// The click on the itineraries title brings up the field that is touched next, and the
		// wait lets that view change finish.
		tabs.findViewById(R.id.txtTituloItinerarios).performClick();
		Pruebas.esperar();
		long ahora = SystemClock.uptimeMillis();
		// The field reacts to the up event of a touch at (5, 5) by starting the favourites screen,
		// whose intent the shadow records.
		tabs.findViewById(R.id.editTextSeleccionar).dispatchTouchEvent(MotionEvent.obtain(ahora, ahora, MotionEvent.ACTION_UP, 5, 5, 0));
		Intent intent = shadowOf(tabs).getNextStartedActivity();
		ItinerariosFavoritos_Activity favoritos = Robolectric.buildActivity(ItinerariosFavoritos_Activity.class, intent).setup().get();
		Pruebas.esperar();
		return favoritos;
	}

	private void guardar(ItinerariosFavoritos_Activity favoritos, String origen, String destino) {
		MenuBuilder menu = new MenuBuilder(favoritos);
		// The menu is filled by onPrepareOptionsMenu, and its first item opens the new-favourite
		// dialog.
		favoritos.onPrepareOptionsMenu(menu);
		favoritos.onOptionsItemSelected(menu.getItem(0));
		Pruebas.esperar();
		AlertDialog nuevo = (AlertDialog) ShadowDialog.getLatestDialog();
		((TextView) nuevo.findViewById(R.id.autotxtOrigenFav)).setText(origen);
		((TextView) nuevo.findViewById(R.id.autotxtDestinoFav)).setText(destino);
		// The positive button either saves the route or shows a toast when a station name is
		// unknown. The wait lets either outcome appear.
		nuevo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Pruebas.esperar();
	}

	private String fila(ItinerariosFavoritos_Activity favoritos, int posicion, int id) {
		ListView lista = (ListView) favoritos.findViewById(R.id.listItinerariosFavoritos);
		// Passing a null convertView builds a fresh row, so any position can be read without the
		// list being laid out.
		View vista = lista.getAdapter().getView(posicion, null, lista);
		return ((TextView) vista.findViewById(id)).getText().toString();
	}

	@Test
	public void savedRoutesAreListedAndStayAfterAReload() {
		ItinerariosFavoritos_Activity favoritos = abrirFavoritos();
		ListView lista = (ListView) favoritos.findViewById(R.id.listItinerariosFavoritos);
		assertEquals(0, lista.getAdapter().getCount());

		guardar(favoritos, "Moncloa", "Sol");
		// "Nada" is not a station, so this save only shows the origin error toast, and the count
		// later is 2, not 3.
		guardar(favoritos, "Nada", "Sol");
		assertEquals(favoritos.getString(R.string.mensajeEstacionOrigenNoExiste), ShadowToast.getTextOfLatestToast());
		guardar(favoritos, "Embajadores", "Tribunal");

		assertEquals(2, lista.getAdapter().getCount());
		// The route saved last is in row 0, so the list shows the newest favourite first.
		assertEquals("Embajadores", fila(favoritos, 0, R.id.txtEstacionOrigenItinerarioFav));
		assertEquals("Tribunal", fila(favoritos, 0, R.id.txtEstacionDestinoItinerarioFav));
		assertEquals("Moncloa", fila(favoritos, 1, R.id.txtEstacionOrigenItinerarioFav));
		assertEquals("Sol", fila(favoritos, 1, R.id.txtEstacionDestinoItinerarioFav));
		// The duration kept is the mean of the fastest route's bounds for today and now, as the
		// route screen shows it (on a weekday, 9 to 19 minutes).
		Calendar ahora = Calendar.getInstance();
		Grafo rapida = new Grafo(ahora, ahora, new TipoItinerario(favoritos)).calcularItinerario("Moncloa", "Sol");
		// getTime gives seconds, so bounds of 540 s and 1140 s average to 840 s, which is 14
		// minutes, before formatting.
		double media = (FechasHoras.getInstance().getTime(rapida.getTiempoItinerarioRapidoMax()) + FechasHoras.getInstance().getTime(rapida.getTiempoItinerarioRapidoMin())) / 2;
		String duracion = FechaFormat.formatDuracion(favoritos, FechasHoras.getInstance().setTime(media).getTime());
		assertEquals(duracion, fila(favoritos, 1, R.id.txtTiempoItinerarioFav));

		// A new activity instance still lists both routes with the same duration, so the
		// favourites are read back rather than held only by the first screen.
		favoritos = abrirFavoritos();
		assertEquals(2, ((ListView) favoritos.findViewById(R.id.listItinerariosFavoritos)).getAdapter().getCount());
		assertEquals(duracion, fila(favoritos, 1, R.id.txtTiempoItinerarioFav));
	}
}
