/*
 * Collects an origin, destination, date, time and two spinner options for a route search. When the
 * host's search menu calls onMenuSearchSelected, it validates them and starts Itinerario_Activity
 * with them as extras. One shared instance comes from getInstance, and its views and state are set
 * up in onActivityCreated. The station names live in a child fragment hosted in
 * rltLayoutEstaciones. Date and time are kept as Calendar fields, shown as edit-field hints, and
 * updated by picker dialogs that post back through handler.
 */
package com.evrorex.Fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.evrorex.Adapters.Spinner_SimpleAdapter;
import com.evrorex.Aux.FechaFormat;
import com.evrorex.Aux.FechasHoras;
import com.evrorex.Datamodel.Estacion;
import com.evrorex.Datamodel.Metro;
import com.evrorex.Dialogs.DatePickerDialog_Fragment;
import com.evrorex.Dialogs.TimePickerDialog_Fragment;
import com.evrorex.MadridSubway.Itinerario_Activity;
import com.evrorex.MadridSubway.R;
import com.evrorex.MadridSubway.Tabs_Activity;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

@SuppressLint("HandlerLeak")
public class TabItinerario_Fragment extends SherlockFragment implements Tabs_Activity.OnMenuSearchSelected
{
	private static	TabItinerario_Fragment	INSTANCE = null;
	
	/**
	 * Child fragments swapped into rltLayoutEstaciones by the two title labels;
	 * estaciones_fragment also holds the station names that validate_Itinerary reads.
	 */
	private 		TabItinerario_Estaciones_Fragment	estaciones_fragment;
	private 		TabItinerario_Itinerarios_Fragment	itinerarios_fragment;

	private EditText					editFecha;
	private EditText					editHora;
	private Spinner 					spinnerHorario;
	private Spinner 					spinnerItinerario;

	/**
	 * The chosen date and time, each a full Calendar; both travel to Itinerario_Activity as intent
	 * extras.
	 */
	private Calendar					fechaSelecionada;
	private Calendar					horaSelecionada;
	private DatePickerDialog_Fragment 	datePicker;
	private TimePickerDialog_Fragment 	timePicker;
	
	private String						estacionOrigen;
	private String						estacionDestino;

	/**
	 * Receives the results of the date and time pickers. KEY_GET_DATE carries a Calendar under
	 * KEY_SET_DATE and KEY_GET_TIME under KEY_SET_TIME, the same keys used for the picker argument
	 * bundles. Other codes are ignored.
	 */
	private Handler						handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch(msg.what)
			{
				case DatePickerDialog_Fragment.KEY_GET_DATE:
					// A new date re-runs the time check with the kept horaSelecionada, so a time
					// accepted for another day can fall back to now once the new date compares as
					// zero against the current one.
					set_DateTime((Calendar) msg.getData().getSerializable(DatePickerDialog_Fragment.KEY_SET_DATE), horaSelecionada);
					
					break;
					
				case TimePickerDialog_Fragment.KEY_GET_TIME:
					set_Time((Calendar) msg.getData().getSerializable(TimePickerDialog_Fragment.KEY_SET_TIME));
					
					break;
				
				default:
					break;
			}
		}
	};

	/**
	 * Synchronized and re-checking null so two threads racing through getInstance still create a
	 * single instance.
	 */
	private static synchronized void createInstance()
	{
		if(INSTANCE == null)
			INSTANCE = new TabItinerario_Fragment();
	}
	
	/**
	 * Returns the shared instance, creating it on first call; the unlocked null check is a fast
	 * path and createInstance repeats it under the lock.
	 */
	public static TabItinerario_Fragment getInstance()
	{
		if(INSTANCE == null)
			createInstance();
		
		return (INSTANCE);
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return(inflater.inflate(R.layout.fragment_tabitinerario, container, false));
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		
		// Keeps the soft keyboard hidden when the screen opens; the date and time fields take no
		// typed input.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		get_Views();
		initialize_Values();
		
		// Runs the initial values through the same checks the pickers use, which also fills the
		// date and time hints; this must follow initialize_Values, since set_Time reads
		// fechaSelecionada.
		set_DateTime(fechaSelecionada, horaSelecionada);
	}
		
	
	private void get_Views()
	{
		((TextView) getActivity().findViewById(R.id.txtTituloEstaciones)).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mostrar_Seccion(estaciones_fragment);
			}
		});	

		((TextView) getActivity().findViewById(R.id.txtTituloItinerarios)).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mostrar_Seccion(itinerarios_fragment);
			}
		});

		
		editFecha = (EditText) getActivity().findViewById(R.id.txtFechaActual);
		// TYPE_NULL stops the keyboard from opening, so a touch only opens the picker.
		editFecha.setInputType(InputType.TYPE_NULL);
		editFecha.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				boolean	key_used = false;
				
				// Acting only on ACTION_UP opens one dialog per tap; down and move events return
				// false and fall through to default handling.
				if(event.getAction() == MotionEvent.ACTION_UP)
				{
					FragmentTransaction	ft;
					Bundle 				fecha = new Bundle();
					
					// The picker is seeded with the current selection; the same
					// DatePickerDialog_Fragment object is given new arguments and added under the
					// tag date_picker on each tap.
					fecha.putSerializable(DatePickerDialog_Fragment.KEY_SET_DATE, fechaSelecionada);
					
					datePicker.setArguments(fecha);
					
					ft = getActivity().getSupportFragmentManager().beginTransaction();
					ft.add(datePicker, "date_picker");
					ft.commit();
					
					key_used = true;
				}
				
				return (key_used);
			}
		});
		// Starts disabled; a disabled view does not pass touches to its OnTouchListener, so the
		// picker opens only after a schedule option other than the first is chosen.
		editFecha.setEnabled(false);

		editHora = (EditText) getActivity().findViewById(R.id.txtHoraActual);
		editHora.setInputType(InputType.TYPE_NULL);
		editHora.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				boolean	key_used = false;
				
				if(event.getAction() == MotionEvent.ACTION_UP)
				{
					FragmentTransaction	ft;
					Bundle 				hora = new Bundle();
					
					// Same flow as the date field, seeded with horaSelecionada and added under
					// time_picker.
					hora.putSerializable(TimePickerDialog_Fragment.KEY_SET_TIME, horaSelecionada);
					
					timePicker.setArguments(hora);

					ft = getActivity().getSupportFragmentManager().beginTransaction();
					ft.add(timePicker, "time_picker");
					ft.commit();
					
					key_used = true;
				}
				
				return (key_used);
			}
		});
		editHora.setEnabled(false);

		spinnerHorario = (Spinner) getActivity().findViewById(R.id.spnOpcionHora);
		spinnerHorario.setAdapter(new Spinner_SimpleAdapter(getActivity(), R.layout.row_spinner, getResources().getStringArray(R.array.array_opcionesHorario)));
		spinnerHorario.setSelection(0);
		spinnerHorario.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				// Position 0 disables both fields and resets date and time to the current moment
				// through set_DateTime; any other position only unlocks them and keeps the current
				// values.
				if(position == 0)
				{
					editHora.setEnabled(false);
					editFecha.setEnabled(false);
					set_DateTime(Calendar.getInstance(Locale.getDefault()), Calendar.getInstance(Locale.getDefault()));
				}else{
						editHora.setEnabled(true);
						editFecha.setEnabled(true);
					}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
		
		spinnerItinerario = (Spinner) getActivity().findViewById(R.id.spnOcionItinerario);
		spinnerItinerario.setAdapter(new Spinner_SimpleAdapter(getActivity(), R.layout.row_spinner, getResources().getStringArray(R.array.array_opcionesItinerario)));
		// Position 2 of array_opcionesItinerario is treated by validate_Itinerary as the
		// accessible option, and the selected text is passed on as the itinerary type.
		spinnerItinerario.setSelection(0);
	}
	
	/**
	 * Skips the transaction when the section is already visible, so tapping the title of the shown
	 * section does nothing.
	 */
	private void mostrar_Seccion(SherlockFragment seccion)
	{
		if(seccion.isVisible() == false)
		{
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
		
			transaction.replace(R.id.rltLayoutEstaciones, seccion);
			transaction.commit();
		}
	}
	
	private void initialize_Values()
	{
		estaciones_fragment = new TabItinerario_Estaciones_Fragment();
		itinerarios_fragment = new TabItinerario_Itinerarios_Fragment();
		
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		
		transaction.replace(R.id.rltLayoutEstaciones, estaciones_fragment);
		transaction.commit();

		fechaSelecionada = Calendar.getInstance(Locale.getDefault());
		horaSelecionada = Calendar.getInstance(Locale.getDefault());
		// The starting time is five seconds past the current clock; set_Time then compares it with
		// compareHoras against a fresh now.
		horaSelecionada.add(Calendar.SECOND, 5);
		
		// Both pickers post their results to handler, which routes them to set_DateTime or
		// set_Time.
		datePicker = new DatePickerDialog_Fragment(handler);
		timePicker = new TimePickerDialog_Fragment(handler);
	}

	/**
	 * Needs onActivityCreated to have run, since estaciones_fragment is created there; only the
	 * station's name is passed to the child.
	 */
	public void setEstacionOrigen(Estacion estacion)
	{
		estaciones_fragment.set_EstacionOrigen(estacion.getNombre());
	}
	
	public void setEstacionDestino(Estacion estacion)
	{
		estaciones_fragment.set_EstacionDestino(estacion.getNombre());
	}
	
	/**
	 * The date is set first because set_Time reads fechaSelecionada to decide whether the time
	 * must be checked against the clock.
	 */
	private void set_DateTime(Calendar date, Calendar time)
	{
		set_Date(date);
		set_Time(time);
	}

	
	@Override
	public void onMenuSearchSelected()
	{
		validate_Itinerary();
	}
	
	
	/**
	 * Checks run in order and stop at the first failure, each with its own toast: the time, then
	 * that the origin exists, then the destination. With itinerary option 2, the origin's
	 * accessibility is checked before the destination's, and only the first failing station is
	 * reported.
	 */
	private void validate_Itinerary()
	{
		estacionOrigen = estaciones_fragment.get_EstacionOrigen();
		estacionDestino = estaciones_fragment.get_EstacionDestino();
		
		// The time is parsed back from the hint text written by set_Time, not taken from
		// horaSelecionada.
		if(FechasHoras.getInstance().isHoraValida(FechasHoras.getInstance().getHour(editHora.getHint().toString())))
		{
			if(Metro.getInstance().existeEstacion(estacionOrigen))
			{
				if(Metro.getInstance().existeEstacion(estacionDestino))
				{
					// Accessible itinerary: check both stations have access for the disabled
					if(spinnerItinerario.getSelectedItemPosition() == 2)
					{
						if(!Metro.getInstance().tieneAccesoMinusvalidos(estacionOrigen))
							window_SelectStation(estacionOrigen);
						
						else if(!Metro.getInstance().tieneAccesoMinusvalidos(estacionDestino))
							window_SelectStation(estacionDestino);
						
						else calculate_Itinerary();
					}
					else calculate_Itinerary();
				}else{
					Toast.makeText(getActivity(), getResources().getString(R.string.mensajeEstacionDestinoNoExiste), Toast.LENGTH_SHORT).show();
				 }
			}else{
					Toast.makeText(getActivity(), getResources().getString(R.string.mensajeEstacionOrigenNoExiste), Toast.LENGTH_SHORT).show();
			 }
		}else{
				Toast.makeText(getActivity(), getResources().getString(R.string.mensajeFueraDeRangoHorario), Toast.LENGTH_SHORT).show();
		 }
	}
	
	private void calculate_Itinerary()
	{
		// Origin and destination must differ ignoring case; the same station typed in different
		// letter case still shows the select-origin-and-destination toast.
		if(estacionOrigen.toUpperCase(Locale.getDefault()).compareToIgnoreCase(estacionDestino.toUpperCase(Locale.getDefault())) != 0)
		{
			Intent intent = new Intent(getActivity().getApplicationContext(), Itinerario_Activity.class);
			
			intent.putExtra(getResources().getString(R.string.keyEstacionOrigen),   estacionOrigen);
			intent.putExtra(getResources().getString(R.string.keyEstacionDestino), estacionDestino);
			intent.putExtra(getResources().getString(R.string.keyFechaSeleccionada), fechaSelecionada);
			intent.putExtra(getResources().getString(R.string.keyHoraSeleccionada), horaSelecionada);
			intent.putExtra(getResources().getString(R.string.keyTipoItinerario), spinnerItinerario.getSelectedItem().toString());
			intent.putExtra(getResources().getString(R.string.keyTipoHorario), spinnerHorario.getSelectedItem().toString());
			// This screen always sends false for keyEsRutaDesde.
			intent.putExtra(getResources().getString(R.string.keyEsRutaDesde), false);
		
			startActivity(intent);
		}else{
				Toast.makeText(getActivity(), getResources().getString(R.string.mensajeSeleccionarOrigenDestino), Toast.LENGTH_SHORT).show();
		 }
	}

	private void switch_Station(boolean esEstacionOrigen)
	{
	}
	
	private void window_SelectStation(String estacion)
	{
		// Only reports the named station with a long toast; the search goes no further.
		Toast.makeText(getActivity(), getString(R.string.mensajeEstacionNoAccesible, estacion), Toast.LENGTH_LONG).show();
	}
	
	private void set_Date(Calendar date)
	{
		// The date is accepted when compararFechas(now, date) is zero or negative; otherwise it
		// falls back to the current moment with the invalid date/time toast, and the hint is
		// refreshed either way.
		if ((FechasHoras.getInstance().compararFechas(Calendar.getInstance(Locale.getDefault()), date)) <= 0)
			fechaSelecionada = date;
		else{
				fechaSelecionada = Calendar.getInstance(Locale.getDefault());
				Toast.makeText(getActivity(), getString(R.string.mensajeHoraFechaValida), Toast.LENGTH_SHORT).show();
			}
		
		editFecha.setHint(DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()).format(fechaSelecionada.getTime()));
	}

	private void set_Time(Calendar time)
	{
		// When the selected date compares as non-zero against now, any time is accepted; only when
		// it compares as zero must compareHoras(now, time) be zero or negative. A rejected time
		// becomes the current moment.
		if ((FechasHoras.getInstance().compararFechas(Calendar.getInstance(Locale.getDefault()), fechaSelecionada) != 0) ||
		    	( FechasHoras.getInstance().compareHoras(Calendar.getInstance(Locale.getDefault()), time) <= 0))
			horaSelecionada = time;
		else{
				horaSelecionada = Calendar.getInstance(Locale.getDefault());
				Toast.makeText(getActivity(), getString(R.string.mensajeHoraFechaValida), Toast.LENGTH_SHORT).show();
			}
		
		editHora.setHint(FechaFormat.formatHora(horaSelecionada.getTime()));
	}
}
