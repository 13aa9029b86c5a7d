/*
 * Formats numeric strings for display with thousands grouping and at most two or three fraction
 * digits, and can add a yuan or ton suffix. Input that can't be parsed comes back unchanged, and
 * null or empty input to the suffix methods gives an empty string.
 */
package com.renrirex.commerceonline.business.dataMgr;

import android.util.Log;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * @description:公共方法工具类
 * 
 */
public class DecimalFormatUtil {

	/**
	 * @description: 解析数字呈现方式 两位小数 转换金额
	 * @param number转换前的金额
	 * 
	 * @return String转换后的金额
	 * 
	 */
	public static String getDecimalFormatNum(String number) {
		Log.v("number", number);
		NumberFormat formater = null;
		double num = 0;
		// Trailing zeros are dropped and extra digits are rounded half-even, so "1234.50" becomes
		// "1,234.5" and "1234.567" becomes "1,234.57"; the separators follow the default locale.
		formater = new DecimalFormat("###,###.##");
		try {
			num = Double.parseDouble(number);
			number = formater.format(num);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return number;
	}

	/**
	 * @description: 解析数字呈现方式 三位小数
	 * @param number转换前的数字
	 * 
	 * @return String转换后的数字
	 * 
	 */
	public static String getDecimalFormatNum_Three(String number) {
		Log.v("number", number);
		NumberFormat formater = null;
		double num = 0;
		formater = new DecimalFormat("###,###.###");
		try {
			num = Double.parseDouble(number);
			number = formater.format(num);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return number;
	}

	/**
	 * 拼接金额解析数字 两位小数 后缀元
	 * 
	 * @param money
	 */
	public static String getDecimalFormatValue_Yuan(String money) {
		String value = "";
		// Null or empty input skips formatting and returns "" with no suffix.
		if ("".equals(money) || money == null) {

		} else {
			money = DecimalFormatUtil.getDecimalFormatNum(money);
			value = money + "元";
		}
		return value;
	}

	/**
	 * 拼接吨数解析数字 两位小数 后缀吨
	 * 
	 * @param moneyStr
	 */
	public static String getDecimalFormatValue_Dun(String moneyStr) {
		String valueStr = "";
		if ("".equals(moneyStr) || moneyStr == null) {

		} else {
			moneyStr = DecimalFormatUtil.getDecimalFormatNum(moneyStr);
			valueStr = moneyStr + "吨";
		}
		return valueStr;
	}

	/**
	 * 拼接金额解析数字 三位小数 后缀元
	 * 
	 * @param money
	 */
	public static String getDecimalFormatValue_Yuan_Three(String money) {
		String value = "";
		if ("".equals(money) || money == null) {

		} else {
			money = DecimalFormatUtil.getDecimalFormatNum_Three(money);
			value = money + "元";
		}
		return value;
	}

	/**
	 * 拼接吨数解析数字 三位小数 有小数时补零到三位
	 * 
	 * @param moneyStr
	 */
	public static String getDecimalFormatValue_Dun_Three(String moneyStr) {
		String value = "";
		if ("".equals(moneyStr) || moneyStr == null) {

		} else {
			moneyStr = DecimalFormatUtil.getDecimalFormatNum_Three(moneyStr);
			// Pads the fraction to three digits: "1.5" has its dot at index 1 in length 3, so the
			// gap is 2 and two zeros give "1.500"; "1.25" has a gap of 3 and gets one zero. A
			// whole number such as "1,000" has no dot and is left alone.
			int length = moneyStr.length();
			int index = moneyStr.indexOf(".");
			if (index == -1) {
				// 如果是逗号隔开的数字 没有小数点
			} else {
				int moneyLength = length - index;
				if (moneyLength <= 3) {
					moneyStr = moneyStr + "0";
				}
				if (moneyLength <= 2) {
					moneyStr = moneyStr + "0";
				}
			}
			value = moneyStr + "吨";
		}
		return value;
	}
}
