/*
 * Encrypts and decrypts bytes with DES in ECB mode with PKCS5 padding. Both public methods share
 * doFinal, which returns null rather than throwing on any failure.
 */
package com.velnevik.renlemex.utils;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 加密与解密（密钥取前 8 字节）
 */
public class DESUtil {

    public static byte[] encrypt(byte[] data, String key) {
        return doFinal(Cipher.ENCRYPT_MODE, data, key);
    }

    public static byte[] decrypt(byte[] data, String key) {
        return doFinal(Cipher.DECRYPT_MODE, data, key);
    }

    private static byte[] doFinal(int mode, byte[] data, String key) {
        try {
            // DESKeySpec uses the first 8 UTF-8 bytes of the key and rejects a shorter key, which
            // lands in the catch and returns null.
            DESKeySpec spec = new DESKeySpec(key.getBytes("UTF-8"));
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(spec));
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
