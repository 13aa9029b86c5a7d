package com.bigkoo.pickerview;

import android.content.Context;
import android.content.DialogInterface;

import java.util.Date;

/**
 * The date and time picker that the screens open: the TimePickerDialog, with its types and its
 * listener.
 */
public class TimePickerView extends TimePickerDialog {

	public enum Type {
		ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH, YEAR
	}

	public interface OnTimeSelectListener {
		void onTimeSelect(Date date, String tag);
	}

	/** tag: handed back to the listener, so that one listener tells its pickers apart */
	public TimePickerView(Context context, Type type, String tag) {
		super(context, type, tag);
	}

	public void setOnDismissListener(final com.bigkoo.pickerview.listener.OnDismissListener listener) {
		super.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				listener.onDismiss(TimePickerView.this);
			}
		});
	}
}
