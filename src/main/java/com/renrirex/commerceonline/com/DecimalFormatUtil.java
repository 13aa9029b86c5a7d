/*
 * Formats numeric strings with thousands grouping and at most two decimals, and optionally adds a
 * yuan or ton unit suffix; parse failures fall back to "0" or to the input.
 */
package com.renrirex.commerceonline.com;

import android.util.Log;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * 数字格式化工具类
 */
public class DecimalFormatUtil {
	/**
	 * 格式化为###,###.##</BR>
	 * 如果字符串无效，则返回0
	 */
	public static String getDecimalFormatNum(String value) {
		Log.v("number", value);
		String format = "";
		// With this pattern, "1234567.891" gives "1,234,567.89" and "5.10" gives "5.1".
		// DecimalFormat rounds half-even by default.
		NumberFormat formater = new DecimalFormat("###,###.##");
		try {
			// Strips the yuan suffix so that a value such as "12元" parses as 12.
			if(value.contains("元")){
				value = value.replace("元", "");
			}
			Double tmp = Double.parseDouble(value);
			format = formater.format(tmp);
		} catch (Exception e) {
			e.printStackTrace();
			// Any parse failure, such as "abc" or "", yields "0" rather than an exception.
			format = "0";
		}
		return format;
	}

	public static String getDecimalFormatNum(String value, String formaterStr) {
		Log.v("number", value);
		String format = "";
		NumberFormat formater = new DecimalFormat(formaterStr);
		try {
			Double tmp = Double.parseDouble(value);
			format = formater.format(tmp);
		} catch (Exception e) {
			e.printStackTrace();
			// This overload returns the input unchanged when it cannot parse it.
			format = value;
		}
		return format;
	}

	public static String getDecimalFormatValue_Yuan(String value) {
		String str = "";
		// Empty or null input gives ""; otherwise an unparseable value still gets a suffix, as in
		// "0元".
		if (!"".equals(value) && value != null) {
			str = getDecimalFormatNum(value) + "元";
		}
		return str;
	}

	public static String getDecimalFormatValue_Dun(String value) {
		String str = "";
		if (!"".equals(value) && value != null) {
			str = getDecimalFormatNum(value) + "吨";
		}
		return str;
	}

}
