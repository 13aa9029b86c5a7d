package com.velnevik.renlemex.icclouddiskservice.util;

import java.security.SecureRandom;

/**
 * Makes the passwords of shared links.
 */
public class RandomUtils {

    private static final String CHARS = "abcdefghijkmnpqrstuvwxyz23456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A password of that many letters and digits. */
    public static String getPassWordRandom(int length) {
        StringBuilder password = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            password.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return password.toString();
    }
}
