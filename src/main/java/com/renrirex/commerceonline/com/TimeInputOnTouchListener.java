/*
 * Makes an EditText act as a time field. Touching it opens a 24-hour TimePickerDialog, and the
 * chosen time is written back as text. The constructor turns off keyboard input so the text is
 * only set through the picker.
 */
package com.renrirex.commerceonline.com;

import android.app.TimePickerDialog;
import android.content.Context;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Locale;

public class TimeInputOnTouchListener implements View.OnTouchListener {
	private EditText timeView;
	private Context parentAct;
	/**
	 * Read once at construction, so the picker always opens at that moment's time, not at the
	 * field's text.
	 */
	Calendar CurDate = Calendar.getInstance(Locale.CHINA);

	public TimeInputOnTouchListener(Context parent, EditText time) {
		parentAct = parent;
		timeView = time;
		timeView.setInputType(InputType.TYPE_NULL);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN opens a picker, so move and up events of the same tap do not open more.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			new TimePickerDialog(parentAct, new TimeSetListener(), CurDate
					.get(Calendar.HOUR_OF_DAY), CurDate.get(Calendar.MINUTE),
					true).show();
		}
		// Leaves the event unconsumed so the view's own touch handling still runs.
		return false;
	}

	class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			final StringBuilder buff = new StringBuilder();
			// No zero padding: 9 hours 5 minutes is written as "9:5".
			buff.append(hourOfDay).append(":").append(minute);
			timeView.setText(buff);
		}

	}
}
