/*
 * Compares a yyyy-MM-dd date with today and formats the current time in several patterns. Each
 * method builds its own SimpleDateFormat, so no formatter is shared between threads.
 */
package com.velnevik.renlemex.icclouddiskservice.util;

import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

	public static boolean isValidTime(String str) {
		
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		// 判断传过来的日期与当前时间大小
		boolean f = true;
		try {
			Date d = df.parse(str);
			// Formatting and reparsing now drops the time of day, so a date equal to today
			// compares equal and returns true. An unparsable string leaves f at true.
			Date nd = df.parse(df.format(new Date()));
			if (d.getTime() > nd.getTime()) {
				// 在现在之后
				f = true;
			} else if (d.getTime() < nd.getTime()) {
				// 在现在之前
				f = false;
			} else {
				f = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return f;
	}
	
	public static String formatTime(String str) {
		
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// 在传入的日期后拼接当前时刻
		Date d = new Date();
		String nd = df.format(d);
		// substring(10) keeps a space plus HH:mm:ss, so a yyyy-MM-dd input comes back as
		// yyyy-MM-dd HH:mm:ss.
		str+=nd.substring(10);
		Log.i("testLog", "TimeUtils formatTime:"+str+",nowtime:" +nd);
		return str;
	}
	
	public static String getTime(){
		SimpleDateFormat mSimpleDateFormat=new SimpleDateFormat("yyyyMMddHHmmss");
		return mSimpleDateFormat.format(new Date());
	}
	
	public static String getTime2(){
		SimpleDateFormat mSimpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return mSimpleDateFormat.format(new Date());
	}
	public static String getStringTime(){
		SimpleDateFormat mSimpleDateFormat=new SimpleDateFormat("yyyyMMdd");
		return mSimpleDateFormat.format(new Date());
	}

}
