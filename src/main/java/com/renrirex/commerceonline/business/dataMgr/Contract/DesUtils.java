package com.renrirex.commerceonline.business.dataMgr.Contract;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Opens the DES-encrypted files that the server hands out (contacts, PDFs), with the password that
 * comes with them.
 */
public class DesUtils {

    /** Writes the decrypted content of the encrypted file {@code src} into {@code dest}. */
    public void copy(File src, File dest, String password) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        DESKeySpec keySpec = new DESKeySpec(password.getBytes(StandardCharsets.UTF_8));
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(keySpec));
        try (InputStream in = new CipherInputStream(new FileInputStream(src), cipher);
             OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
