/*
 * Turns each Chinese character of a string into pinyin, either toneless with v for ü or with tone
 * marks, and copies every other character unchanged; both public methods only set up a format and
 * share one loop.
 */
package com.velnevik.renlemex.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

/**
 * 汉字转拼音（非汉字原样保留），用于按首字母排序
 */
public class PinyinUtil {

    /**
     * 不带声调的拼音
     */
    public static String spellNoneTone(String text) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, so the output stays plain ASCII letters for sorting.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        return spell(text, format);
    }

    /**
     * 带声调符号的拼音
     */
    public static String spellWithTone(String text) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITH_TONE_MARK);
        // pinyin4j accepts tone marks only together with the Unicode ü form, so these two settings
        // go as a pair.
        format.setVCharType(HanyuPinyinVCharType.WITH_U_UNICODE);
        return spell(text, format);
    }

    private static String spell(String text, HanyuPinyinOutputFormat format) {
        if (text == null) {
            // A null input gives an empty string, so callers can sort without null checks.
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] pinyins = null;
            try {
                // pinyin4j returns null for a character with no Chinese reading, and the else
                // branch below then keeps the character itself.
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (pinyins != null && pinyins.length > 0) {
                // Characters with several readings take only the first, so a name using a
                // heteronym may sort under an unexpected letter.
                builder.append(pinyins[0]);
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
