/*
 * Shows one computed subway route: onCreate reads the request (stations, day, time, route type and
 * time mode) from intent extras, then CreateRoute computes it off the UI thread behind a spinner
 * that the user cannot cancel. On success, onPostExecute stores the route's stations in the Metro
 * singleton, and rellenarVistaResumen fills in the duration and the time window. It then hands off
 * to inicializarLocales, which walks those stations into line segments and transfer entries for
 * the expandable list. Last comes rellenarTransbordosResumen, which needs the line list and image
 * helper that inicializarLocales creates. If no route is computed, the activity just closes.
 */
package com.evrorex.MadridSubway;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.evrorex.Adapters.Itinerario_ExpanListAdapter;
import com.evrorex.Aux.FechaFormat;
import com.evrorex.Aux.FechasHoras;
import com.evrorex.Datamodel.Estacion;
import com.evrorex.Datamodel.Itinerario;
import com.evrorex.Datamodel.Metro;
import com.evrorex.Graph.Grafo;
import com.evrorex.Graph.TipoItinerario;
import com.evrorex.Images.Imagenes;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class Itinerario_Activity extends SherlockFragmentActivity
{
	// Vistas y Variables a rellenar.
	private ExpandableListView listaItinerario;
	/**
	 * Line ids in route order with consecutive repeats collapsed, so the first entry is the
	 * boarding line and each further entry is a change; size minus one is the transfer count.
	 */
	private List<Integer> lineasTransbordos;
	/**
	 * Counts the origin and each station reached without changing line; the first station on a new
	 * line after a transfer is added to its segment but not counted here.
	 */
	private int numeroEstacionesItinerario;

	/**
	 * Formatted midpoint of the minimum and maximum route duration, shown as the trip length.
	 */
	private String itinerarioInfo;
	private String estacionOrigen;
	private String estacionDestino;
	private Calendar diaSeleccionado;
	private Calendar horaSeleccionada;
	private TipoItinerario itinerarioSeleccionado;
	/**
	 * Compared with the "arrive at" label to decide whether horaSeleccionada is an arrival or a
	 * departure time.
	 */
	private String horarioSeleccionado;
	private boolean rutaDesdeMasCercana; 

	private Imagenes imagen;
	/**
	 * Static and shared across instances; it is only used from methods that run on the UI thread.
	 */
	private static SimpleDateFormat formatHours = new SimpleDateFormat("HH:mm", Locale.getDefault());

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Order matters: defaults are set first, intent extras then overwrite them, and the list
		// view must be found before CreateRoute's result builds its adapter.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_itinerario);
		
		Tracker tracker = MadridSubwayApp.getGaTracker();
		// Names the screen for the analytics hit sent on the next line.
		tracker.set("&cd", "Activity_Itinerary");
		tracker.send(MapBuilder.createAppView().build());
		
		// Inicializar Valores.
		inicializarValores();
		// Obtener datos del intent.
		obtenerDatosIntent();
		// Obtener vistas de la actividad.
		obtenerVistas();
		// Calcular Itinerario.
		new CreateRoute().execute();
	}

	/**
	 * One action-bar item, which opens the drawn plan of the network with this route.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Both flags keep the single item in the action bar with its text, never in the overflow.
		menu.add(R.string.menuPlano).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// No item check is needed because the menu holds only one item; the intent carries no
		// extras, and returning true marks the selection as handled.
		startActivity(new Intent(this, DibujarPlanoMetro.class));
		return true;
	}

	private void inicializarValores()
	{
		rutaDesdeMasCercana = false;
		itinerarioInfo = "";
		horarioSeleccionado = "";
		estacionOrigen = "";
		estacionDestino = "";
	}

	private void obtenerDatosIntent()
	{
		// getStringExtra returns null for an absent key, so these reads replace the empty-string
		// defaults rather than falling back to them.
		estacionOrigen = getIntent().getStringExtra(getResources().getString(R.string.keyEstacionOrigen));
		estacionDestino = getIntent().getStringExtra(getResources().getString(R.string.keyEstacionDestino));
		// Both Calendars travel as Serializable extras and are cast back here.
		diaSeleccionado = (Calendar) getIntent().getSerializableExtra(getResources().getString(R.string.keyFechaSeleccionada));
		horaSeleccionada = (Calendar) getIntent().getSerializableExtra(getResources().getString(R.string.keyHoraSeleccionada));
		// Built from the route-type string; its esMasRapidoSeleccionado picks which pair of graph
		// times the summary shows.
		itinerarioSeleccionado = new TipoItinerario(this, getIntent().getStringExtra(getResources().getString(R.string.keyTipoItinerario)));
		horarioSeleccionado = getIntent().getStringExtra(getResources().getString(R.string.keyTipoHorario));
		// The current value, false, is passed as the default, so it stays false when the extra is
		// missing.
		rutaDesdeMasCercana = getIntent().getBooleanExtra(getResources().getString(R.string.keyEsRutaDesde), rutaDesdeMasCercana);
	}

	private void obtenerVistas()
	{		
		listaItinerario = (ExpandableListView) findViewById(R.id.listItinerario);
	}

	private void rellenarTransbordosResumen()
	{
		// The list holds lines, not changes, so the transfers shown are one fewer; for lines [1,
		// 6, 10] the text shows 2 transfers and three icons.
		int numTransbordos = lineasTransbordos.size();
		((TextView) findViewById(R.id.textoEstacionOrigen)).setText(estacionOrigen);
		((TextView) findViewById(R.id.textoEstacionDestino)).setText(estacionDestino);
		((TextView) findViewById(R.id.textoEstacionesItinerario)).setText(numeroEstacionesItinerario + " " + getResources().getString(R.string.mensajeNumeroParadas));
		((TextView) findViewById(R.id.textoTransbordosItinerario)).setText((numTransbordos - 1) + " " + getResources().getString(R.string.mensajeNumeroTransbordos));

		// Slot i goes to image view i+1; the layout offers six slots, so any lines beyond the
		// sixth get no icon.
		for (int i = 1; i <= numTransbordos; i++)
		{
			switch (i)
			{
			case 1:
				((ImageView) findViewById(R.id.imagenListaItinerario2)).setImageResource(imagen.getImagenLineaMed(lineasTransbordos.get(i - 1)));
				// An arrow goes only between icons: with three lines, arrows follow icons 1 and 2
				// but not 3.
				if(i < numTransbordos){
					((ImageView) findViewById(R.id.imagenflechaItinerario2)).setImageResource(R.drawable.abs__ic_ab_arrow_holo_light);
				}
				break;
			case 2:
				((ImageView) findViewById(R.id.imagenListaItinerario3)).setImageResource(imagen.getImagenLineaMed(lineasTransbordos.get(i - 1)));
				if(i < numTransbordos){
					((ImageView) findViewById(R.id.imagenflechaItinerario3)).setImageResource(R.drawable.abs__ic_ab_arrow_holo_light);
				}
				break;
			case 3:
				((ImageView) findViewById(R.id.imagenListaItinerario4)).setImageResource(imagen.getImagenLineaMed(lineasTransbordos.get(i - 1)));
				if(i < numTransbordos){
					((ImageView) findViewById(R.id.imagenflechaItinerario4)).setImageResource(R.drawable.abs__ic_ab_arrow_holo_light);
				}
				break;
			case 4:
				((ImageView) findViewById(R.id.imagenListaItinerario5)).setImageResource(imagen.getImagenLineaMed(lineasTransbordos.get(i - 1)));
				if(i < numTransbordos){
					((ImageView) findViewById(R.id.imagenflechaItinerario5)).setImageResource(R.drawable.abs__ic_ab_arrow_holo_light);
				}
				break;
			case 5:
				((ImageView) findViewById(R.id.imagenListaItinerario6)).setImageResource(imagen.getImagenLineaMed(lineasTransbordos.get(i - 1)));
				if(i < numTransbordos){
					((ImageView) findViewById(R.id.imagenflechaItinerario6)).setImageResource(R.drawable.abs__ic_ab_arrow_holo_light);
				}
				break;
			// The sixth slot is the last one and has no arrow view after it.
			case 6:
				((ImageView) findViewById(R.id.imagenListaItinerario7)).setImageResource(imagen.getImagenLineaMed(lineasTransbordos.get(i - 1)));
				break;
			}
		}
	}

	private void rellenarVistaResumen(Grafo grafo)
	{
		// These instances are only placeholders; both branches replace them with the graph's
		// values.
		Calendar tiempoMax = Calendar.getInstance(Locale.getDefault());
		Calendar tiempoMin = Calendar.getInstance(Locale.getDefault());

		if (itinerarioSeleccionado.esMasRapidoSeleccionado() == true)
		{
			tiempoMax = grafo.getTiempoItinerarioRapidoMax();
			tiempoMin = grafo.getTiempoItinerarioRapidoMin();
		}
		else
		{
			tiempoMax = grafo.getTiempoItinerarioOtrosMax();
			tiempoMin = grafo.getTiempoItinerarioOtrosMin();
		}

		// Sums the numeric forms of both times and halves them to get the midpoint; for a minimum
		// of 20 min and a maximum of 30 min this shows 25 min.
		double horaSumadaTiempo = FechasHoras.getInstance().getTime(tiempoMax) + FechasHoras.getInstance().getTime(tiempoMin);
		itinerarioInfo = FechaFormat.formatDuracion(this, FechasHoras.getInstance().setTime(horaSumadaTiempo / 2).getTime());

		((TextView) findViewById(R.id.textoDuracionItinerario)).setText(itinerarioInfo);

		// Compares the time mode with the "arrive at" label, case-insensitively through
		// upper-casing; any other value is treated as a departure time. Departing at 10:00 with
		// times of 20–30 min shows arrival 10:20 - 10:30, while arriving at 10:00 shows departure
		// 09:30 - 09:40, taking the maximum away first so the earlier time comes first.
		if (!horarioSeleccionado.toUpperCase(Locale.getDefault()).equals(getResources().getString(R.string.mensajeLlegarALas).toUpperCase(Locale.getDefault())))
		{
			// Hora de salida es seleccionada por el usuario.
			((TextView) findViewById(R.id.txtHoraSalidaItinerario)).setText(getResources().getString(R.string.mensajeSalidaALas) + " " + formatHours.format(horaSeleccionada.getTime()));
			// Estimación medida en tiempo transcurrido entre horas de llegada.
			((TextView) findViewById(R.id.txtHoraLlegadaItinerario)).setText(getResources().getString(R.string.mensajeLlegadaEntre) + " "+ formatHours.format(FechasHoras.getInstance().sumarHoras(horaSeleccionada, tiempoMin).getTime()) + " - " 
					+ formatHours.format(FechasHoras.getInstance().sumarHoras(horaSeleccionada, tiempoMax).getTime()));
		}
		else
		{
			// Hora de llegada es seleccionada por el usuario.
			// Estimación medida en tiempo transcurrido entre horas de salida.
			((TextView) findViewById(R.id.txtHoraSalidaItinerario)).setText(getResources().getString(R.string.mensajeSalidaEntre) + " "
					+ formatHours.format(FechasHoras.getInstance().restarHoras(horaSeleccionada, tiempoMax).getTime()) + " - " 
					+ formatHours.format(FechasHoras.getInstance().restarHoras(horaSeleccionada, tiempoMin).getTime()));
			((TextView) findViewById(R.id.txtHoraLlegadaItinerario)).setText(getResources().getString(R.string.mensajeLlegadaALas) + " " + formatHours.format(horaSeleccionada.getTime()));
		}

		// Builds the station list; this also creates lineasTransbordos and imagen, which the icon
		// summary reads afterwards.
		inicializarLocales(tiempoMax, tiempoMin);
	}

	/**
	 * Walks Metro's stored route stations in order. cabeceraItinerario collects the current line
	 * segment, and each line change closes it, adds a transfer entry and opens a new segment.
	 * duracionItinerario adds half the line's headway at boarding plus the time between stations
	 * for each further stop.
	 */
	private void inicializarLocales(Calendar tiempoMax, Calendar tiempoMin)
	{
		// Group entries for the adapter, in route order: segment, transfer, segment, and so on.
		List<Itinerario> m_locals = new ArrayList<Itinerario>();
		imagen = new Imagenes();

		lineasTransbordos = new ArrayList<Integer>();
		numeroEstacionesItinerario = 0;

		// Null on the first station, so no line comparison is made until a previous station
		// exists.
		Estacion estacionAnterior = null;
		Itinerario cabeceraItinerario = new Itinerario();

		Calendar tiempoTransbordo = Calendar.getInstance(Locale.getDefault());
		Calendar frecuenciaMediaSalida = Calendar.getInstance(Locale.getDefault());
		Calendar duracionItinerario = Calendar.getInstance(Locale.getDefault());

		// Sets the time to midnight today so that its time of day works as an elapsed duration for
		// formatDuracion.
		duracionItinerario.set(duracionItinerario.get(Calendar.YEAR), duracionItinerario.get(Calendar.MONTH), duracionItinerario.get(Calendar.DATE), 0, 0, 0);

		for (Estacion estacion : Metro.getInstance().getEstacionesItinerario())
		{

			// Names are matched ignoring case; the origin sets the first segment's icon and start,
			// and the boarding wait.
			if (estacion.getNombre().toUpperCase(Locale.getDefault()).compareToIgnoreCase(estacionOrigen.toUpperCase(Locale.getDefault())) == 0)
			{
				cabeceraItinerario.setIcItinerario(imagen.getImagenLineaGran(estacion.getLineaEstacion()));
				cabeceraItinerario.setEstacionOrigen(estacion.getNombre() + " - ");
				// Usuario sale de una estación, a su frecuencia de espera le sumo
				// media la frecuencia de salida.
				frecuenciaMediaSalida = Metro.getInstance().getFrecuenciaLinea(horaSeleccionada,Metro.getInstance().getLineaByID(estacion.getLineaEstacion()), diaSeleccionado.get(Calendar.DAY_OF_WEEK));

				// Half the headway: an odd minute's 60 s are halved with the seconds, so a headway
				// of 5 min adds 2 min 30 s of waiting.
				duracionItinerario.add(Calendar.SECOND, (frecuenciaMediaSalida.get(Calendar.MINUTE) % 2 * 60 + frecuenciaMediaSalida.get(Calendar.SECOND)) / 2);
				duracionItinerario.add(Calendar.MINUTE, frecuenciaMediaSalida.get(Calendar.MINUTE) / 2);

				// The origin counts as the first station of the route.
				cabeceraItinerario.addEstacion(estacion);
				numeroEstacionesItinerario++;
			}

			// The destination stores the final segment's duration here; because estacionAnterior
			// is set by now, this station also passes through the same-line branch below, and
			// whatever that adds comes after this snapshot.
			if (estacion.getNombre().toUpperCase(Locale.getDefault()).compareToIgnoreCase(estacionDestino.toUpperCase(Locale.getDefault())) == 0)
			{
				cabeceraItinerario.setEstacionDestino(estacion.getNombre());
				// Usuario llega a su destino. Tiempo de la salida hasta
				// el destino.
				frecuenciaMediaSalida = Metro.getInstance().getLineaByID(estacion.getLineaEstacion()).getTiempoEntreEstaciones();

				duracionItinerario.add(Calendar.SECOND, frecuenciaMediaSalida.get(Calendar.SECOND));
				duracionItinerario.add(Calendar.MINUTE, frecuenciaMediaSalida.get(Calendar.MINUTE));
				cabeceraItinerario.setDuracion(FechaFormat.formatDuracion(this, duracionItinerario.getTime()));
			}

			// Consecutive stations with different line ids mark a transfer between them.
			if (estacionAnterior != null)
			{
				if (estacionAnterior.getLineaEstacion() != estacion.getLineaEstacion())
				{
					// Closes the segment at the previous station, the last one on the old line,
					// with the time gathered so far.
					cabeceraItinerario.setDuracion(FechaFormat.formatDuracion(this, duracionItinerario.getTime()));
					cabeceraItinerario.setEstacionDestino(estacionAnterior.getNombre());
					m_locals.add(cabeceraItinerario);

					// Resets the duration to zero so the new segment times only itself.
					duracionItinerario.set(duracionItinerario.get(Calendar.YEAR), duracionItinerario.get(Calendar.MONTH), duracionItinerario.get(Calendar.DATE), 0, 0, 0);
					Itinerario cabeceraTransbordo = new Itinerario();
					// Icono de transbordo.
					cabeceraTransbordo.setIcItinerario(imagen.getImagenTransbordo());
					// The transfer time between the two linked stations is converted through
					// FechasHoras' numeric form into the Calendar shown in the transfer entry.
					tiempoTransbordo = FechasHoras.getInstance().setTime(FechasHoras.getInstance().getTime(Metro.getInstance().getTiempoTransbordoEstaciones(estacionAnterior, estacion)));

					cabeceraTransbordo.setEstacionOrigen(estacionAnterior.getNombre() + " - ");
					cabeceraTransbordo.setDuracion(FechaFormat.formatDuracion(this, tiempoTransbordo.getTime()));
					cabeceraTransbordo.setEstacionDestino(estacion.getNombre());
					m_locals.add(cabeceraTransbordo);

					// Creacion de nuevo itinerario de linea.
					cabeceraItinerario = new Itinerario();
					// Estación de inicio del itinerario después del
					// transbordo.
					cabeceraItinerario.setEstacionOrigen(estacion.getNombre() + " - ");
					// Imagen de la línea de inicio del itinerario.
					cabeceraItinerario.setIcItinerario(imagen.getImagenLineaGran(estacion.getLineaEstacion()));
					// The new segment starts at this station and adds the new line's half-headway
					// wait, but the station is not counted in numeroEstacionesItinerario.
					cabeceraItinerario.addEstacion(estacion);

					// Usuario sale de una estación, a su frecuencia de espera
					// le sumo media la frecuencia de salida.
					frecuenciaMediaSalida = Metro.getInstance().getFrecuenciaLinea(horaSeleccionada, Metro.getInstance().getLineaByID(estacion.getLineaEstacion()), diaSeleccionado.get(Calendar.DAY_OF_WEEK));

					duracionItinerario.add(Calendar.SECOND, (frecuenciaMediaSalida.get(Calendar.MINUTE) % 2 * 60 + frecuenciaMediaSalida.get(Calendar.SECOND)) / 2);
					duracionItinerario.add(Calendar.MINUTE, frecuenciaMediaSalida.get(Calendar.MINUTE) / 2);
				}
				else
				{
					// Same line: the station joins the segment, is counted, and adds one
					// inter-station travel time.
					cabeceraItinerario.addEstacion(estacion);
					numeroEstacionesItinerario++;
					// Usuario llega a su siguiente destino. Tiempo de la
					// salida hasta el destino.
					frecuenciaMediaSalida = Metro.getInstance().getLineaByID(estacion.getLineaEstacion()).getTiempoEntreEstaciones();

					duracionItinerario.add(Calendar.SECOND, frecuenciaMediaSalida.get(Calendar.SECOND));
					duracionItinerario.add(Calendar.MINUTE, frecuenciaMediaSalida.get(Calendar.MINUTE));
				}
			}

			// Añadir las líneas para el resumen.
			if (lineasTransbordos.size() > 0)
			{
				if (!lineasTransbordos.get(lineasTransbordos.size() - 1).equals(estacion.getLineaEstacion()))
					lineasTransbordos.add(estacion.getLineaEstacion());
			}
			else
			{
				lineasTransbordos.add(estacion.getLineaEstacion());
			}

			estacionAnterior = estacion;
		}

		// The last segment is never closed by a line change, so it is added here; this also
		// happens when the station list is empty.
		m_locals.add(cabeceraItinerario);
		listaItinerario.setAdapter(new Itinerario_ExpanListAdapter(this, m_locals, listaItinerario));

		// Must run after the loop, because it reads the lineasTransbordos and imagen built above.
		rellenarTransbordosResumen();
	}

	/**
	 * onPreExecute shows the spinner on the UI thread, doInBackground runs the graph search, and
	 * onPostExecute applies the result on the UI thread.
	 */
	private class CreateRoute extends AsyncTask<Void, Integer, Grafo>
	{
		private ProgressDialog progressDialog;

		@Override
		protected Grafo doInBackground(Void... params)
		{
			Grafo grafo = null;
			try
			{
				// Any exception here is swallowed and leaves grafo null, as does a route that doesn't exist.
				grafo = new Grafo(diaSeleccionado, horaSeleccionada, itinerarioSeleccionado).calcularItinerario(estacionOrigen, estacionDestino);

			}
			catch (Exception e)
			{
			}

			// Null means no usable route and makes onPostExecute close the activity.
			return grafo;
		}

		@Override
		protected void onPreExecute()
		{
			progressDialog = new ProgressDialog(Itinerario_Activity.this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setTitle(getResources().getString(R.string.mensajeTitleItinerario));
			progressDialog.setMessage(getResources().getString(R.string.mensajeTextoItinerario));
			// Not cancelable, so the user waits until onPostExecute dismisses it.
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected void onPostExecute(Grafo result)
		{
			if (result != null)
			{
				// Must come before rellenarVistaResumen, because inicializarLocales reads the
				// stations back from the Metro singleton.
				Metro.getInstance().setEstacionesItinerario(result.getEstacionesItinerario());
				rellenarVistaResumen(result);
			}
			else
			{
				// Closes without any message to the user; the dialog is still dismissed on the
				// next line.
				finish();
			}
			progressDialog.dismiss();
		}
	}
}
