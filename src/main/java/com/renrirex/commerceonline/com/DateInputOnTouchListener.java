/*
 * Turns an EditText into a date field. Keyboard input is disabled, a touch-down opens a date
 * picker, and the picked date is written back as year-month-day.
 */
package com.renrirex.commerceonline.com;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import java.util.Calendar;
import java.util.Locale;

public class DateInputOnTouchListener implements View.OnTouchListener  {
	private Context parentAct;
	private EditText dateView;
	/**
	 * Read once at construction, so the picker always opens on that day, not on the date already
	 * in the field.
	 */
	Calendar CurDate =Calendar.getInstance(Locale.CHINA);
	
	public DateInputOnTouchListener(Context context,EditText dateView){
		this.parentAct = context;
		this.dateView = dateView;
		this.dateView.setInputType(InputType.TYPE_NULL);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			 
			new DatePickerDialog(parentAct, new DateSetListener(), CurDate.get(Calendar.YEAR), CurDate.get(Calendar.MONTH), CurDate.get(Calendar.DAY_OF_MONTH)).show();
		}
		// Returning false lets the view go on handling the touch itself.
		return false;
	}
	
	class DateSetListener implements DatePickerDialog.OnDateSetListener{

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
			// The picker's month is zero-based, hence the +1: monthOfYear 0 becomes 1. No zero
			// padding is added, so one-digit months and days stay one digit.
			String buff = year + "-" + (monthOfYear + 1) + "-"+dayOfMonth;
			dateView.setText(buff);
		} 
		
	}

}
