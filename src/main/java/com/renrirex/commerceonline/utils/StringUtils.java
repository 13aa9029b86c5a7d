package com.renrirex.commerceonline.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Text helpers for the screens: empty text for a missing value, and dates to and from text.
 */
public class StringUtils {

	/** the text, or "" when it is missing */
	public static String nvl(String value) {
		return nvl(value, "");
	}

	/** the text, or the default when it is missing or empty */
	public static String nvl(String value, String defaultValue) {
		return value == null || value.length() == 0 ? defaultValue : value;
	}

	/** the date that the text gives in the pattern, or null when it does not match */
	public static Date parseDate(String pattern, String text) {
		if (text == null) {
			return null;
		}
		try {
			return new SimpleDateFormat(pattern).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	public static String dateTimeFormat(String pattern, Date date) {
		return new SimpleDateFormat(pattern).format(date);
	}
}
