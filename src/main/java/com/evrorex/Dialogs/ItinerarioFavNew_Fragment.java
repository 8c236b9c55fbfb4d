package com.evrorex.Dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.evrorex.MadridSubway.R;

/**
 * An AlertDialog showing the itinerariofav_new layout under a fixed title, with no buttons.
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
	    LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
	    // Inflated with a null root because the dialog hosts the view, so the root element's
	    // layout params are not applied.
	    layoutNew_ItinerarioFav = layoutInflater.inflate(R.layout.itinerariofav_new, null);
	    
	    builderNew_ItinerarioFav = new AlertDialog.Builder(getActivity());
		builderNew_ItinerarioFav.setTitle("Nuevo itinerarios");		
		builderNew_ItinerarioFav.setView(layoutNew_ItinerarioFav);		
		// The built dialog is kept in a field as well as returned.
		ventanaNew_ItinerarioFav = builderNew_ItinerarioFav.create();
		return ventanaNew_ItinerarioFav;
		
	}
}
