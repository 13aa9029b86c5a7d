/*
 * Opens a date picker preset to the start date and writes the picked date into a text view. One
 * SimpleDateFormat both parses the start text and formats the result, so the text it writes always
 * follows PATTERN. The dialog is shown by the call itself and also returned.
 */
package com.renrirex.commerceonline.QualityObjection;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Asks for a date, starting at the given one (written "yyyy年MM月dd日"), and writes the picked date
 * into a text view in the same form.
 */
public class DateTimePickDialogUtil {

    private static final String PATTERN = "yyyy年MM月dd日";

    private final Activity activity;
    private final String initDateTime;

    public DateTimePickDialogUtil(Activity activity, String initDateTime) {
        this.activity = activity;
        this.initDateTime = initDateTime;
    }

    public DatePickerDialog dateTimePicKDialog(final TextView inputDate) {
        // A fixed locale keeps parsing and formatting the same whatever the device locale is.
        final SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        try {
            // A null start text makes parse throw NullPointerException, which is caught like a
            // parse failure, so the calendar keeps the current date.
            calendar.setTime(format.parse(initDateTime));
        } catch (ParseException | NullPointerException e) {
            // an unreadable start date starts at today
        }
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // The picker gives a 0-based month, which is what Calendar.set takes, so month 0
                // goes in unchanged as January. The time of day stays as now, and the pattern
                // drops it.
                picked.set(year, month, dayOfMonth);
                inputDate.setText(format.format(picked.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
        return dialog;
    }
}
