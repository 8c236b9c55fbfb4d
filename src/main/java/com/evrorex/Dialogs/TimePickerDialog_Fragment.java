/*
 * Shows a 24-hour time picker that starts on the Calendar passed in the arguments under
 * KEY_SET_TIME, and sends the picked hour and minute to the constructor's Handler. The reply is a
 * Message with what set to KEY_GET_TIME, carrying a new Calendar under KEY_SET_TIME.
 */
package com.evrorex.Dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TimePicker;

import com.actionbarsherlock.app.SherlockDialogFragment;

import java.util.Calendar;
import java.util.Locale;

@SuppressLint("ValidFragment")
public class TimePickerDialog_Fragment extends SherlockDialogFragment {
	public static final String KEY_SET_TIME = "set_time"; //Calendar
	public static final int KEY_GET_TIME = 1;
	private Handler mCallback;

	public TimePickerDialog_Fragment(Handler callback) {
		mCallback = callback;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Calendar mHour = (Calendar) getArguments().getSerializable(KEY_SET_TIME);
		 // The final true selects the 24-hour clock. Only the hour and minute of the passed
		 // Calendar are used.
		 return new TimePickerDialog(getActivity(), timeListener, mHour.get(Calendar.HOUR_OF_DAY), mHour.get(Calendar.MINUTE), true);
    }
	
	private TimePickerDialog.OnTimeSetListener timeListener = new TimePickerDialog.OnTimeSetListener() {			
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {		
			// The date stays today's. Seconds are zeroed, so a pick of 08:30 gives 08:30:00, while
			// the milliseconds keep their current value from getInstance.
			Calendar mHour = Calendar.getInstance(Locale.getDefault());
			mHour.set(Calendar.HOUR_OF_DAY, hourOfDay);
			mHour.set(Calendar.MINUTE, minute);
			mHour.set(Calendar.SECOND, 0);
			
			Bundle data = new Bundle();
			data.putSerializable(KEY_SET_TIME, mHour);
			
			Message msg = new Message();
			msg.setData(data);
			// KEY_GET_TIME is 1 and DatePickerDialog_Fragment's KEY_GET_DATE is 0, so one Handler
			// can serve both dialogs and tell the replies apart by what.
			msg.what = KEY_GET_TIME;
			mCallback.sendMessage(msg);				
		}
	};

}
