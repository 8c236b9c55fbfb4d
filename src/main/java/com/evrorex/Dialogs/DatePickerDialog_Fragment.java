/*
 * Shows a date picker that starts on the Calendar passed in the arguments under KEY_SET_DATE, and
 * sends the picked date to the Handler given to the constructor. The reply is a Message whose what
 * is KEY_GET_DATE and whose data Bundle holds a new Calendar under the same KEY_SET_DATE key, so
 * the caller reads the answer the way it passed the start value.
 */
package com.evrorex.Dialogs;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.DatePicker;

import com.actionbarsherlock.app.SherlockDialogFragment;

import java.util.Calendar;
import java.util.Locale;

@SuppressLint("ValidFragment")
public class DatePickerDialog_Fragment extends SherlockDialogFragment {
	public static final String KEY_SET_DATE = "set_date"; //Calendar
	public static final int KEY_GET_DATE = 0;
	private Handler mCallback;

	public DatePickerDialog_Fragment(Handler callback) {
		mCallback = callback;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The caller must set arguments holding a Calendar under KEY_SET_DATE before showing the
		// dialog, or this line fails on a null reference.
		Calendar mDate = (Calendar) getArguments().getSerializable(KEY_SET_DATE);
		return new DatePickerDialog(getActivity(), dateListener, mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH), mDate.get(Calendar.DAY_OF_MONTH));
    }

    private DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {		
			Calendar mDate = Calendar.getInstance(Locale.getDefault());
			// Only year, month and day are set, so the time fields keep the current time of day.
			// The month is zero-based in both DatePicker and Calendar, so 0 is January.
			mDate.set(year, monthOfYear, dayOfMonth);
			
			Bundle data = new Bundle();
			data.putSerializable(KEY_SET_DATE, mDate);
			
			Message msg = new Message();
			msg.setData(data);
			msg.what = KEY_GET_DATE;
			// sendMessage queues the message on the Handler's looper, so the receiver runs after
			// this callback returns.
			mCallback.sendMessage(msg);
		}
	};
}
