/*
 * Date helpers that turn the current time into strings: two-digit month padding, JSON arrays of
 * "yy-MM" month labels counted backwards, first and last days of a month some months away, and the
 * current month or date. Every method starts from a fresh Calendar or Date for now in the default
 * time zone, so methods share no state.
 */
package com.renrirex.commerceonline.com;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;

public class DateUtils {

	/** 格式：yyyy-MM-dd HH:mm:ss} */
	public static final String DEFAULT_DATETIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
	/** 格式：yyyy-MM-dd} */
	public static final String DEFAULT_DATE_PATTERN = "yyyy-MM-dd";
	/** 格式：yyyy-MM-dd HH:mm:ss SSS */
	public static final String DEFAULT_DATEDETAIL_PATTERN = "yyyy-MM-dd HH:mm:ss SSS";
	/** 格式：yyyy-MM-dd HH:mm:ss} */
	public static final String DATETIME19_PATTERN = "yyyy-MM-dd HH:mm:ss";
	/** 格式：HH:mm:ss */
	public static final String TIME8_PATTERN = "HH:mm:ss";
	/** 格式：HHmmss */
	public static final String TIME6_PATTERN = "HHmmss";
	/** 格式：yyyyMMddHHmmss */
	public static final String DATETIME14_PATTERN = "yyyyMMddHHmmss";
	/** 格式：yyyyMMddHHmmssSSSS */
	public static final String DATEMSEL18_PATTERN = "yyyyMMddHHmmssSSSS";
	/** 格式：yyyy-MM-dd */
	public static final String DATE10_PATTERN = "yyyy-MM-dd";
	/** 格式：yyyyMMdd */
	public static final String DATE8_PATTERN = "yyyyMMdd";

	/**
	 * Pads only values up to 9 with a leading zero, so 3 gives "03" and 12 gives "12".
	 */
	public static String formatDate(int month) {
		if (month <= 9) {
			return "0" + month;
		} else {
			return String.valueOf(month);
		}
	}

	/**
	 * 获取月份
	 */
	public static String getMonthsArrByCurrentMonth(int count) {
		// Count 0 or less skips the loop and returns "[]".
		Calendar calendar = Calendar.getInstance();
		JSONArray monthArr = new JSONArray();
		// The first entry is the current month; each later pass steps back one month before
		// reading. If now is January, count 3 gives January, then December and November of the
		// previous year, because Calendar rolls the year.
		for (int i = 0; i < count; i++) {
			if (i == 0) {
				// substring(2) keeps the last two digits of a four-digit year, so the label reads
				// like "24-01".
				monthArr.put(String.valueOf(calendar.get(Calendar.YEAR))
						.substring(2)
						+ "-"
						+ formatDate(calendar.get(Calendar.MONTH) + 1));
			} else {
				calendar.add(Calendar.MONTH, -1);
				monthArr.put(String.valueOf(calendar.get(Calendar.YEAR))
						.substring(2)
						+ "-"
						+ formatDate(calendar.get(Calendar.MONTH) + 1));
			}
		}
		System.out.println("月份：" + monthArr.toString());
		return monthArr.toString();
	}

	public static String getMonthsArrByNextMonth(int count) {
		Calendar calendar = Calendar.getInstance();
		// Starts one month ahead, so the first label is next month and the following labels count
		// backwards from it.
		calendar.add(Calendar.MONTH, 1);
		JSONArray monthArr = new JSONArray();
		for (int i = 0; i < count; i++) {
			if (i == 0) {
				monthArr.put(String.valueOf(calendar.get(Calendar.YEAR))
						.substring(2)
						+ "-"
						+ formatDate(calendar.get(Calendar.MONTH) + 1));
			} else {
				calendar.add(Calendar.MONTH, -1);
				monthArr.put(String.valueOf(calendar.get(Calendar.YEAR))
						.substring(2)
						+ "-"
						+ formatDate(calendar.get(Calendar.MONTH) + 1));
			}
		}
		System.out.println("月份：" + monthArr.toString());
		return monthArr.toString();
	}

	public static String getStartDayInMonthByCurrentMonth(int count,
														  String pattern) {
		Calendar calendar = Calendar.getInstance();
		// Count 0 gives the first day of this month and count 1 the first day of the previous
		// month. The time of day is left as now, so patterns with hours still show the current
		// clock time.
		calendar.add(Calendar.MONTH, -count);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		DateFormat format = new SimpleDateFormat(pattern);
		return format.format(calendar.getTime());
	}

	// 得到当年
	public static String getCurrentStartYearDay(int currentMonth) {

		// Only the year comes from the calendar; the month printed is the argument. It is padded
		// only for 1 to 9, so 0 or negative values appear as given.
		Calendar calendar = Calendar.getInstance();

		calendar.setTimeInMillis(System.currentTimeMillis());

		String month = "";
		if (currentMonth>0 && currentMonth < 10) {
			month = "0" + currentMonth;
		} else
			month = "" + currentMonth;

		String curYear = "" + calendar.get(Calendar.YEAR);
		String currentYear = curYear + "年" + month + "月";
		return currentYear;
	}

	public static String getStartDayInMonthByNextMonth(int count,
													   String pattern) {
		Calendar calendar = Calendar.getInstance();
		// Two adds give a net shift of 1 - count months, so count 1 gives the first day of this
		// month and count 0 the first day of next month.
		calendar.add(Calendar.MONTH, 1);
		calendar.add(Calendar.MONTH, -count);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		DateFormat format = new SimpleDateFormat(pattern);
		return format.format(calendar.getTime());
	}

	public static int getCurrMonth() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		int month = calendar.get(Calendar.MONTH);
		// Calendar.MONTH is zero-based, so one is added to give 1 to 12.
		return month + 1;
	}

	public static String getCurrMonthStr() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		int month = calendar.get(Calendar.MONTH);

		if (month + 1 <= 9)
			return "0" + (month + 1);
		else
			return "" + (month + 1);

	}

	public static String getEndDayInMonthByCurrentMonth(int count, String pattern) {
		Calendar calendar = Calendar.getInstance();
		// Moves to the month after the target and then takes day 1 minus one day, so the
		// month-length rollover lands on the last day of the target. Count 0 gives the last day of
		// this month and count 1 the last day of the previous month.
		calendar.add(Calendar.MONTH, -count + 1);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.add(Calendar.DATE, -1);
		DateFormat format = new SimpleDateFormat(pattern);
		return format.format(calendar.getTime());
	}

	public static String getEndDayInMonthByNextMonth(int count, String pattern) {
		Calendar calendar = Calendar.getInstance();
		// This adds one extra month to the current-month version, so count 1 gives the last day of
		// this month and count 0 the last day of next month.
		calendar.add(Calendar.MONTH, 1);
		calendar.add(Calendar.MONTH, -count + 1);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.add(Calendar.DATE, -1);
		DateFormat format = new SimpleDateFormat(pattern);
		return format.format(calendar.getTime());
	}

	/**
	 * 获取当前时间8位字符串，格式yyyyMMdd
	 */
	public static String curDateStr8() {
		Date now = new java.util.Date();
		SimpleDateFormat date_format = DateUtils.getDateParser(DATE8_PATTERN);
		return date_format.format(now);
	}

	/**
	 * Returns a new SimpleDateFormat on each call rather than a shared one, because
	 * SimpleDateFormat is not thread-safe.
	 */
	private static SimpleDateFormat getDateParser(String pattern) {
		return new SimpleDateFormat(pattern);
	}
}
