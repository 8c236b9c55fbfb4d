/*
 * Shows one read-only field that opens ItinerariosFavoritos_Activity when tapped; nothing is read
 * back from that activity.
 */
package com.evrorex.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.actionbarsherlock.app.SherlockFragment;
import com.evrorex.MadridSubway.ItinerariosFavoritos_Activity;
import com.evrorex.MadridSubway.R;

public class TabItinerario_Itinerarios_Fragment extends SherlockFragment {

	private EditText txtItinerario;

	public TabItinerario_Itinerarios_Fragment(){}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		return inflater.inflate(R.layout.fragment_tabitinerairo_itinerariofav, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
        
		// Looks the field up in the host activity's view tree, which holds this fragment's layout
		// once onCreateView has returned it.
		initialize_locals();
        
	}

	private void initialize_locals(){
		txtItinerario = (EditText) getActivity().findViewById(R.id.editTextSeleccionar);
		// TYPE_NULL keeps the keyboard from opening, so the field acts as a button.
		txtItinerario.setInputType(InputType.TYPE_NULL);
		txtItinerario.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				// Starts the activity once per tap by acting on ACTION_UP and consuming it; other
				// touch events return false and get default handling.
				if(motionEvent.getAction() == MotionEvent.ACTION_UP)
				{
					Intent i = new Intent(getActivity(), ItinerariosFavoritos_Activity.class);
					startActivity(i);
					return true;
				}
				return false;
			}
		});

	}

}
