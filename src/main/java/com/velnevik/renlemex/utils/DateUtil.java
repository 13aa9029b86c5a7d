/*
 * Formats times for display: the current time or a millisecond value formatted with a caller-given
 * SimpleDateFormat pattern, or a compact month-day hour:minute label that adds the year only when
 * the time falls outside the current year. Each formatter is created per call, so no formatter is
 * shared between threads. Bad input gives an empty string wherever a catch is present.
 */
package com.velnevik.renlemex.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间日期format
 */
public class DateUtil {

	/**
	 * 获取当前日期
	 * @param type
	 * @return
     */
    public static String getNowDate(String type){
    	Date currentTime = new Date();  
    	// The pattern comes from the caller; a malformed pattern throws here, because nothing
    	// catches it.
    	SimpleDateFormat formatter = new SimpleDateFormat(type , Locale.getDefault());  
    	String dateString = formatter.format(currentTime);  
    	return dateString;  
    }
    
    
    public static String long2String(long time, String type) {
    	SimpleDateFormat sdf = new SimpleDateFormat(type);
    	Date dt = new Date(time);
    	String sDateTime = sdf.format(dt);
    	return sDateTime;
    }

    public static String longString2String(String time, String type) {
    	String sDateTime = "";
    	try {
        	SimpleDateFormat sdf = new SimpleDateFormat(type);
        	// The string goes through the Date(String) parser rather than being read as a number;
        	// any parse or pattern failure leaves the empty result.
        	Date dt = new Date(time);
			sDateTime = sdf.format(dt);
		} catch (Exception e) {
		}
    	return sDateTime;
    }

	/**
	 *  获取发送时间
	 */
	public static String getStringTimeResult(String sDateTime) {
		 String result = "";
		// An empty string or 0 means no time and returns an empty string; text that is not a
		// number is caught the same way.
		if (!TextUtils.isEmpty(sDateTime) && !TextUtils.equals("0",sDateTime)) {
			try {
				Date date = new Date(Long.parseLong(sDateTime));
				int mintues = date.getMinutes();

				Calendar c1 = Calendar.getInstance();
				Calendar c2 = Calendar.getInstance();
				c2.setTime(date);
				// The year and a dash are added only when the time is outside the current year, as
				// the local calendar reports it.
				if(c1.get(Calendar.YEAR) != c2.get(Calendar.YEAR)){
					result = result + c2.get(Calendar.YEAR) + "-";
				}
				// getMonth is zero-based, so month index 2 prints as 3.
				result = result + (date.getMonth()+1) + "-";
				result = result + date.getDate() + " ";
				// Minutes below 10 get a leading zero but hours do not, so hour 9 and minute 5
				// print as 9:05.
				result = result + date.getHours() + ":"
						+(mintues < 10 ? "0" + mintues : mintues);

			} catch (Exception e) {
			}

		}

		return result;
	}

	/**
	 * 显示转过来的时间
	 *
	 */
	public static String getLongTimeToStringResult(long sDateTime) {
		String result = "";
		try {
			// Zero and negative values skip formatting and return an empty string; otherwise the
			// output matches getStringTimeResult.
			if(sDateTime>0){
				Date date = new Date(sDateTime);
				int mintues = date.getMinutes();

				Calendar c1 = Calendar.getInstance();
				Calendar c2 = Calendar.getInstance();
				c2.setTime(date);
				if(c1.get(Calendar.YEAR) != c2.get(Calendar.YEAR)){
					result = result + c2.get(Calendar.YEAR) + "-";
				}
				result = result + (date.getMonth()+1) + "-";
				result = result + date.getDate() + " ";
				result = result + date.getHours() + ":"
						+(mintues < 10 ? "0" + mintues : mintues);
			}

		} catch (Exception e) {

		}
		return result;



	}

}
