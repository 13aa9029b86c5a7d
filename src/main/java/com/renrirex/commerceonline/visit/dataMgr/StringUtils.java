package com.renrirex.commerceonline.visit.dataMgr;

/**
 * Text helpers of the customer pick list.
 */
public class StringUtils {

    /** Turns full-width characters (Ａ, １, the ideographic space) into their half-width forms. */
    public static String QJToBJChange(String text) {
        StringBuilder result = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            if (c == '\u3000') {
                result.append(' ');
            } else if (c >= '\uFF01' && c <= '\uFF5E') {
                result.append((char) (c - 0xFEE0));
            } else {
                result.append(c);
            }
        }
        return result.toString();
    }
}
