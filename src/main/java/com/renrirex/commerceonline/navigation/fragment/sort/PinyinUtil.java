/*
 * Turns a string into pinyin one character at a time using pinyin4j, in lower case and without
 * tone marks. Characters that are not looked up are copied unchanged, and a null input gives "".
 */
package com.renrirex.commerceonline.navigation.fragment.sort;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Writes Chinese characters as their pinyin (lower case, no tones); other characters stay.
 */
public class PinyinUtil {

	public static String getPingYin(String src) {
		if (src == null) {
			return "";
		}
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		StringBuilder result = new StringBuilder();
		for (char c : src.toCharArray()) {
			String[] pinyins = null;
			// Only characters in the range U+4E00 to U+9FA5 are looked up. Letters, digits and
			// punctuation are copied as they are.
			if (Character.toString(c).matches("[\\u4E00-\\u9FA5]")) {
				try {
					pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			}
			if (pinyins != null && pinyins.length > 0) {
				// A character with several readings takes the first one that pinyin4j returns. A
				// failed lookup leaves pinyins null, so the character itself is kept.
				result.append(pinyins[0]);
			} else {
				result.append(c);
			}
		}
		return result.toString();
	}
}
