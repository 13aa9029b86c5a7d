/*
 * Drives the five wheel views found in the given view. setPicker fills the year (startYear to
 * endYear), month, day, hour and minute wheels, puts each on the passed time and hides the wheels
 * the type does not use. Each wheel's item index maps to its value by an offset (year = startYear
 * + index, month = index as in Calendar, day = index + 1), and getTime rebuilds the text from
 * those indices. setStartYear and setEndYear rebuild only the year wheel, keeping the selected
 * year where it still fits the new range.
 */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The wheels of a time picker (year, month, day, hour, minute, in the given view), of which the
 * type shows some; getTime gives the picked time as text in the type's format.
 */
public class WheelTime {
	public static final int DEFAULT_START_YEAR = 1990;
	public static final int DEFAULT_END_YEAR = 2100;
	private final View view;
	private final TimePickerView.Type type;
	private final WheelView wvYear, wvMonth, wvDay, wvHours, wvMins;
	private int startYear = DEFAULT_START_YEAR;
	private int endYear = DEFAULT_END_YEAR;

	public WheelTime(View view, TimePickerView.Type type) {
		this.view = view;
		this.type = type;
		wvYear = (WheelView) view.findViewById(R.id.year);
		wvMonth = (WheelView) view.findViewById(R.id.month);
		wvDay = (WheelView) view.findViewById(R.id.day);
		wvHours = (WheelView) view.findViewById(R.id.hour);
		wvMins = (WheelView) view.findViewById(R.id.min);
	}

	public View getView() {
		return view;
	}

	public void setStartYear(int startYear) {
		// The year is read before startYear changes, because selectedYear depends on startYear.
		// For example, start 1990 on item 30 gives 2020; after setStartYear(2000) the wheel is put
		// on item 20, still 2020.
		int year = selectedYear();
		this.startYear = startYear;
		setYears(year);
	}

	public void setEndYear(int endYear) {
		int year = selectedYear();
		this.endYear = endYear;
		setYears(year);
	}

	private int selectedYear() {
		// With no adapter yet, for example before setPicker, the current calendar year stands in
		// for the selection.
		return wvYear.getAdapter() == null ? Calendar.getInstance().get(Calendar.YEAR) : startYear + wvYear.getCurrentItem();
	}

	private void setYears(int year) {
		wvYear.setAdapter(new ArrayWheelAdapter<String>(numbers(startYear, endYear), 4));
		// Clamps to the range. Year 1985 with start 1990 gives -5, which becomes item 0. Year 2200
		// with end 2100 gives 2100 - 1990 = 110, the last item.
		wvYear.setCurrentItem(Math.max(0, Math.min(endYear, year) - startYear));
	}

	private static List<String> numbers(int from, int to) {
		List<String> numbers = new ArrayList<String>();
		for (int i = from; i <= to; i++) {
			// Values below 10 get a leading zero, so the minute 5 shows as "05".
			numbers.add(i < 10 ? "0" + i : String.valueOf(i));
		}
		return numbers;
	}

	/** month counts from 0, as in Calendar */
	public void setPicker(int year, int month, int day, int hour, int minute) {
		setYears(year);
		wvMonth.setAdapter(new ArrayWheelAdapter<String>(numbers(1, 12), 2));
		// The month list starts at 1 while month counts from 0, so index and month match: month 0
		// is item 0, shown as "01".
		wvMonth.setCurrentItem(month);
		wvDay.setAdapter(new ArrayWheelAdapter<String>(numbers(1, 31), 2));
		wvDay.setCurrentItem(day - 1);
		wvHours.setAdapter(new ArrayWheelAdapter<String>(numbers(0, 23), 2));
		wvHours.setCurrentItem(hour);
		wvMins.setAdapter(new ArrayWheelAdapter<String>(numbers(0, 59), 2));
		wvMins.setCurrentItem(minute);
		// HOURS_MINS shows only the clock wheels. MONTH_DAY_HOUR_MIN hides the year. YEAR_MONTH
		// hides the day, and YEAR shows the year alone.
		boolean date = type != TimePickerView.Type.HOURS_MINS;
		boolean time = type == TimePickerView.Type.ALL || type == TimePickerView.Type.HOURS_MINS
				|| type == TimePickerView.Type.MONTH_DAY_HOUR_MIN;
		wvYear.setVisibility(date && type != TimePickerView.Type.MONTH_DAY_HOUR_MIN ? View.VISIBLE : View.GONE);
		wvMonth.setVisibility(date && type != TimePickerView.Type.YEAR ? View.VISIBLE : View.GONE);
		wvDay.setVisibility(date && type != TimePickerView.Type.YEAR && type != TimePickerView.Type.YEAR_MONTH ? View.VISIBLE : View.GONE);
		wvHours.setVisibility(time ? View.VISIBLE : View.GONE);
		wvMins.setVisibility(time ? View.VISIBLE : View.GONE);
	}

	public void setCyclic(boolean cyclic) {
		wvYear.setCyclic(cyclic);
		wvMonth.setCyclic(cyclic);
		wvDay.setCyclic(cyclic);
		wvHours.setCyclic(cyclic);
		wvMins.setCyclic(cyclic);
	}

	/** the picked time in the type's format: yyyy-MM-dd HH:mm, yyyy-MM-dd, HH:mm, MM-dd HH:mm, yyyy-MM or yyyy */
	public String getTime() {
		String year = String.valueOf(startYear + wvYear.getCurrentItem());
		String month = two(wvMonth.getCurrentItem() + 1);
		// The day wheel always offers 31 days, so the day is capped at the real month length. Item
		// 30 (31) in February 2023 yields "28".
		String day = two(Math.min(wvDay.getCurrentItem() + 1, daysIn(startYear + wvYear.getCurrentItem(), wvMonth.getCurrentItem())));
		String clock = two(wvHours.getCurrentItem()) + ":" + two(wvMins.getCurrentItem());
		switch (type) {
		case YEAR_MONTH_DAY:
			return year + "-" + month + "-" + day;
		case HOURS_MINS:
			return clock;
		case MONTH_DAY_HOUR_MIN:
			return month + "-" + day + " " + clock;
		case YEAR_MONTH:
			return year + "-" + month;
		case YEAR:
			return year;
		default:
			return year + "-" + month + "-" + day + " " + clock;
		}
	}

	/** month counts from 0, as in Calendar */
	private static int daysIn(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		// clear() drops the current time and fields, so only the year and month set below decide
		// the result. Day 1 keeps the date from rolling into the next month.
		calendar.clear();
		calendar.set(year, month, 1);
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	private static String two(int value) {
		return value < 10 ? "0" + value : String.valueOf(value);
	}
}
