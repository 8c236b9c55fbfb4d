/*
 * Builds the new-favourite dialog and, when its button is pressed, checks the typed stations,
 * prices the route with Grafo and stores it through DBConnect. Both fields get their suggestions
 * from TabItinerario_Estaciones_Fragment's adapter. Metro supplies the station checks, the ids and
 * the existing favourites. After an insert that DBConnect reports as done, the favourites fragment
 * on screen rebuilds its list.
 */
package com.evrorex.Dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.evrorex.Adapters.Estaciones_ListAdapter;
import com.evrorex.Aux.FechasHoras;
import com.evrorex.Databases.DBConnect;
import com.evrorex.Datamodel.ItinerarioFavorito;
import com.evrorex.Datamodel.Metro;
import com.evrorex.Fragments.ItinerariosFavoritos_Fragment;
import com.evrorex.Fragments.TabItinerario_Estaciones_Fragment;
import com.evrorex.Graph.Grafo;
import com.evrorex.Graph.TipoItinerario;
import com.evrorex.MadridSubway.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * An AlertDialog showing the itinerariofav_new layout under a fixed title. Its button saves the
 * route between the two stations as a new favourite, with the duration of the fastest route for
 * today and now.
 */
@SuppressLint("ValidFragment")
public class ItinerarioFavNew_Fragment extends SherlockDialogFragment {
	private View layoutNew_ItinerarioFav;
	private AlertDialog.Builder builderNew_ItinerarioFav;
	private AlertDialog ventanaNew_ItinerarioFav;
	private Handler mCallback;
	public static final String KEY_SET_DATE = "set_date"; //Calendar
	public static final int KEY_GET_DATE = 0;
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
	    LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    // Inflated with no parent and kept in a field, because guardar_ItinerarioFavorito reads
	    // both text fields from it when the button is pressed.
	    layoutNew_ItinerarioFav = layoutInflater.inflate(R.layout.itinerariofav_new, null);
	    
	    builderNew_ItinerarioFav = new AlertDialog.Builder(getActivity());
		builderNew_ItinerarioFav.setTitle("Nuevo itinerarios");		
		builderNew_ItinerarioFav.setView(layoutNew_ItinerarioFav);		
		// Both fields share the itinerary tab's station suggestions.
		Estaciones_ListAdapter sugerencias = TabItinerario_Estaciones_Fragment.get_AdapterStations(getActivity());
		((AutoCompleteTextView) layoutNew_ItinerarioFav.findViewById(R.id.autotxtOrigenFav)).setAdapter(sugerencias);
		((AutoCompleteTextView) layoutNew_ItinerarioFav.findViewById(R.id.autotxtDestinoFav)).setAdapter(sugerencias);
		// AlertDialog dismisses itself after a positive-button click, whether or not the save
		// below succeeds or shows a toast.
		builderNew_ItinerarioFav.setPositiveButton(R.string.guardar, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				guardar_ItinerarioFavorito();
			}
		});
		ventanaNew_ItinerarioFav = builderNew_ItinerarioFav.create();
		return ventanaNew_ItinerarioFav;
		
	}

	/**
	 * The text is read at click time. The checks run in order (service hour, then origin, then
	 * destination), so only the first failure shows a toast. A favourite is built and stored only
	 * when all three pass and Grafo finds a route.
	 */
	private void guardar_ItinerarioFavorito() {
		String origen = ((AutoCompleteTextView) layoutNew_ItinerarioFav.findViewById(R.id.autotxtOrigenFav)).getText().toString();
		String destino = ((AutoCompleteTextView) layoutNew_ItinerarioFav.findViewById(R.id.autotxtDestinoFav)).getText().toString();
		// One Calendar is used for the hour check and for both of Grafo's time arguments, so the
		// route is priced for the moment of saving.
		Calendar ahora = Calendar.getInstance(Locale.getDefault());

		// Same checks, and toasts, as the itinerary tab: Grafo needs a service hour and two stations.
		if (!FechasHoras.getInstance().isHoraValida(ahora)) {
			Toast.makeText(getActivity(), R.string.mensajeFueraDeRangoHorario, Toast.LENGTH_SHORT).show();
		} else if (!Metro.getInstance().existeEstacion(origen)) {
			Toast.makeText(getActivity(), R.string.mensajeEstacionOrigenNoExiste, Toast.LENGTH_SHORT).show();
		} else if (!Metro.getInstance().existeEstacion(destino)) {
			Toast.makeText(getActivity(), R.string.mensajeEstacionDestinoNoExiste, Toast.LENGTH_SHORT).show();
		} else {
			Grafo grafo = new Grafo(ahora, ahora, new TipoItinerario(getActivity())).calcularItinerario(origen, destino);
			// No route between them (a closed station): nothing to save.
			if (grafo == null) return;
			// The duration shown for the fastest route: the mean of its two bounds.
			double duracion = (FechasHoras.getInstance().getTime(grafo.getTiempoItinerarioRapidoMax()) + FechasHoras.getInstance().getTime(grafo.getTiempoItinerarioRapidoMin())) / 2;
			// The new id is one more than the largest stored id, and never below 1. With
			// favourites 1, 2 and 5, the loop gives 2, 3 and then 6. With none, it stays 1.
			int id = 1;
			for (ItinerarioFavorito favorito : Metro.getInstance().getAllFavoritos()) {
				id = Math.max(id, favorito.get_id() + 1);
			}
			// get(0) takes the first station with each name, after existeEstacion has accepted
			// that name above.
			ItinerarioFavorito nuevo = new ItinerarioFavorito(id, Metro.getInstance().getEstacionesByNombre(origen).get(0).getId(),
					Metro.getInstance().getEstacionesByNombre(destino).get(0).getId(), FechasHoras.getInstance().setTime(duracion));
			// The list is refreshed only when create_ItinerarioFavorito returns true. The cast
			// requires that the fragment in R.id.layoutItinerariosFavoritos is an
			// ItinerariosFavoritos_Fragment.
			if (DBConnect.getInstance().create_ItinerarioFavorito(getActivity(), nuevo)) {
				((ItinerariosFavoritos_Fragment) getFragmentManager().findFragmentById(R.id.layoutItinerariosFavoritos)).mostrarFavoritos();
			}
		}
	}
}
