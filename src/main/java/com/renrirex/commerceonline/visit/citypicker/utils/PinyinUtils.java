/*
 * Turns a pinyin string into an index heading: its first Latin letter in upper case, a fixed
 * heading for empty input, or three spaces for anything else.
 */
package com.renrirex.commerceonline.visit.citypicker.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * ***************************************************************************
 * 类功能:拼音工具类
 */
public class PinyinUtils {
    /**
     * 获取拼音的首字母
     *
     */
    public static String getFirstLetter(String pinyin) {
        String letter = "";
        // Null or empty input returns the fixed heading at once, so substring is never called on
        // it.
        if (TextUtils.isEmpty(pinyin)) {
            letter = "定位";
        } else {
            String firstChar = pinyin.substring(0, 1);
            Pattern pattern = Pattern.compile("^[A-Za-z]+$");
            // Only an ASCII letter passes; "beijing" gives "B", while a leading digit or Chinese
            // character falls through to the three-space heading.
            if (pattern.matcher(firstChar).matches()) {
                letter = firstChar.toUpperCase();
            } else if ("0".equals(firstChar)) {
                letter = "   ";
            } else if ("1".equals(firstChar)) {
                letter = "   ";
            } else {
                letter = "   ";
            }
        }
        return letter;
    }
}
