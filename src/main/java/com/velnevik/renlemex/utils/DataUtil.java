/*
 * Static helpers for working with text: pulling digits out of a string, splitting a list on the
 * first separator found, reading a query value from a URL, turning Chinese text into pinyin or its
 * first letters with pinyin4j, and reading one string field from JSON text. None of the methods
 * keep state. The URL and JSON readers return an empty string on any failure instead of throwing.
 */
package com.velnevik.renlemex.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;

import java.util.HashMap;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.json.JSONObject;

public class DataUtil {

	/**
	 * 去除字符串中的非数字
	 * @param str
	 */
	public static String getNumFromString(String str){
		// Stays empty for null or empty input, so the method returns an empty string in that case.
		StringBuffer mStringBuffer = new StringBuffer();
		if(!TextUtils.isEmpty(str)) {
			for (int i = 0; i < str.length(); i++) {
				String mString = String.valueOf(str.charAt(i));
				// Each character is tested as a one-character string, so only ASCII 0 to 9 are
				// kept; for example, Tel: 138-00 gives 13800.
				if (mString.matches("[0-9]+")) {
					mStringBuffer.append(mString);
				}
			}

		}
		return mStringBuffer.toString();
	}

	/**
	 * 按分隔符拆分字符串为数组
	 * @param str
	 * @return
	 */
	public static String[] getNumArrFromString(String str) {
		// str must be non-null, since the first lastIndexOf call runs on it without a check.
		String[] numArr = null;
		// Separators are tried in a fixed order, comma, full-width comma, pipe, slash, then space,
		// and only the first one found is used; for example, 1,2/3 gives [1, 2/3].
		if (str.lastIndexOf(",") > -1) {
			numArr = str.split(",");
		} else if (str.lastIndexOf("，") > -1) {
			numArr = str.split("，");
		} else if (str.lastIndexOf("|") > -1) {
			// The pipe is escaped because split takes a regex, in which a bare | would split
			// between every character.
			numArr = str.split("\\|");
		} else if (str.lastIndexOf("/") > -1) {
			numArr = str.split("/");
		} else {
			numArr = str.split(" ");
		}
		return numArr;
	}

	/**
	 * 根据key值从url中获取value
	 * @param url
	 * @param key
	 * @return
	 */
	public static String getValueByKeyFromUrl(String url, String key) {
		String value = "";

		Map<String, String> mapParams = new HashMap<String, String>();
		String[] arrTemp=null;
		try {
			// Only the part after the last question mark is parsed; a URL with no question mark
			// gives an empty string.
			if (!TextUtils.isEmpty(url) && url.lastIndexOf("?")>-1){
				url = url.substring(url.lastIndexOf("?")+1);
				String[] arr = url.split("&");

				for(String str:arr){
					arrTemp = str.split("=");
					// Pairs are kept only when splitting on = gives exactly two parts, so a=, a
					// bare key and a value that itself contains = are all skipped.
					if(arrTemp.length==2){
						// With a repeated key, put keeps the later value; for example, ?a=1&a=2
						// gives 2 for key a.
						mapParams.put(arrTemp[0], arrTemp[1]);
					}
				}

				// A missing key and an empty value both leave the result as an empty string.
				// Values are returned without any URL decoding.
				if(!TextUtils.isEmpty(mapParams.get(key))){
					value = mapParams.get(key);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return value;
	}

	/**
	 * 获取拼音的首字母
	 * 
	 * @param str
	 * @return
	 */
	public static String getPinYinAllHeadChar(String str) {
		String convert = "";
		for (int j = 0; j < str.length(); j++) {
			char word = str.charAt(j);
			// Returns null for characters with no pinyin, which are then kept as they are; for a
			// character with several readings, only the first reading is used.
			String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(word);
			if (pinyinArray != null) {
				// Takes the first letter of the first reading, so a string such as 张三A becomes
				// zsA.
				convert += pinyinArray[0].charAt(0);
			} else {
				convert += word;
			}
		}
		return convert;
	}
	public static String getPinYinHeadChar(String str) {
		String convert = "";
		int j = 0;
		// An if, not a loop, so only the first character is converted; for example, 张三 gives z,
		// and an empty string gives an empty string.
		if (j < str.length()) {
			char word = str.charAt(j);
			String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(word);
			if (pinyinArray != null) {
				convert += pinyinArray[0].charAt(0);
			} else {
				convert += word;
			}
		}
		return convert;
	}

	/**
	 * 汉字转拼音
	 * 
	 * @param str
	 *            汉字字符串
	 * @param caseType
	 *            转换类型
	 * @param spera
	 *            分隔符
	 * @return
	 */
	public static String stringToPinYin(String str, String spera, String caseType) {
		String result = "";
		// Null, empty and all-blank input return an empty string before any format is built.
		if (str != null && str.trim().length() != 0) {
			HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
			defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
			// caseType must be non-null, because a switch on a null String throws. Any value other
			// than the two listed, FIRSTUPPER included, selects uppercase.
			switch (caseType) {
			case "LOWERCASE":
				defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
				break;
			case "UPPERCASE":
				defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
				break;
			default:
				defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
				break;
			}
			try {
				for (int i = 0; i < str.length(); i++) {
					char ch = str.charAt(i);
					// Characters up to 128 are copied as they are and get no separator, so 张a with
					// a hyphen and lowercase gives zhang-a.
					if (ch <= 128) {
						result += ch;
					} else {
						String[] resultArray = PinyinHelper.toHanyuPinyinStringArray(ch, defaultFormat);
						if (resultArray == null) {
							result += ch;
						} else {
							String temp = resultArray[0];
							if (TextUtils.equals(caseType, "FIRSTUPPER")) {
								temp = resultArray[0].toUpperCase().charAt(0) + temp.substring(1);
							}
							// The separator follows each converted character except the last
							// character of the string, so 张三 with a hyphen and lowercase gives
							// zhang-san.
							result += (temp + ((i == str.length() - 1) ? "" : spera));
						}
					}
				}
			} catch (BadHanyuPinyinOutputFormatCombination e) {
			}
			// If pinyin4j rejects the format, the loop stops and the partial result built so far
			// is returned.
			return result.trim();
		} else {
			return "";
		}
	}

	public static String getStringFromJson(String jsonStr, String key) {
		String value = "";
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			// Invalid JSON, a missing key or any other failure is caught, leaving the empty
			// default.
			value = jsonObject.getString(key);
		} catch (Exception e) {

		}
		return value;
	}

	public static String getStringFromJsonArray(String jsonArrStr, String key) {
		String value = "";
		try {
			// Uses fastjson rather than org.json; only the first element of the array is read.
			JSONArray jsonN = JSONArray.parseArray(jsonArrStr);
			// A null or empty array leaves the empty default, and so does any exception.
			if (jsonN != null && jsonN.size() > 0) {
				com.alibaba.fastjson.JSONObject jsonobject = jsonN.getJSONObject(0);
				value = jsonobject.getString(key);
			}
		} catch (Exception e) {

		}
		return value;
	}
}
