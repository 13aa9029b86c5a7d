/*
 * Encodes and decodes strings as DES bytes carried in Base64 text, with UTF-8 on both ends, and
 * passes null through unchanged in both directions.
 */
package com.velnevik.renlemex.utils;

import android.util.Base64;

/**
 * 本地保存的密码、配置值和服务端加密返回的数据的加解密：DES 后 Base64
 */
public class JQEncrypt {
    private static final String KEY = "renlemex";

    public static String encrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Base64.encodeToString(DESUtil.encrypt(text.getBytes("UTF-8"), KEY), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the input comes back as given, so a caller cannot tell from the
            // result whether encryption happened.
            return text;
        }
    }

    /**
     * 不是本类加密的文字（如明文 JSON）原样返回
     */
    public static String decrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] plain = DESUtil.decrypt(Base64.decode(text, Base64.DEFAULT), KEY);
            // Input that does not decode or decrypt, such as plain JSON, falls through to
            // returning the text itself.
            return plain == null ? text : new String(plain, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }
}
