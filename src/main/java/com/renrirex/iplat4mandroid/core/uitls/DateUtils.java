package com.renrirex.iplat4mandroid.core.uitls;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dates as the services take them.
 */
public class DateUtils {

	/** today as yyyyMMdd */
	public static String curDateStr8() {
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}
}
