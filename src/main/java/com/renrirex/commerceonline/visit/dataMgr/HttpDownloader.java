/*
 * Streams the body of an HTTP URL into a file under the directory from FilePathUtil and hands that
 * File back. downloadFile gets the stream from getInputStreamFromUrl and copies it in 4 KB chunks.
 * On any exception it sets a flag, closes both streams in finally, and then deletes the partial
 * file. The File object is returned even after a failure, so callers must check that it exists
 * before using it.
 */
package com.renrirex.commerceonline.visit.dataMgr;

import com.velnevik.renlemex.utils.FilePathUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpDownloader {
    /**
     * 下载PDF文件，下载失败时仍返回该文件对象
     */
    public static File downloadFile(String urlStr, String filename) {
        InputStream is = null;
        OutputStream os = null;
        // The filename is appended directly to the directory path with no separator added.
        String path = FilePathUtil.getInstance().getFilePath()+filename;
        File pdfFile = new File(path);
        boolean failed = false;

        try {
            if (pdfFile.exists()) {
                pdfFile.deleteOnExit();
            }
            pdfFile.createNewFile();

            is = getInputStreamFromUrl(urlStr);
            os = new FileOutputStream(pdfFile);
            byte[] buffer = new byte[1024 * 4];
            int len = 0;
            // read returns -1 at end of stream, and only the len bytes filled on each pass are
            // written.
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            os.flush();
        } catch (Exception e) {
            e.printStackTrace();
            pdfFile.deleteOnExit();
            failed = true;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The delete runs after finally has closed the output stream, so the partial file is no
        // longer open when it is removed.
        if (failed) {
            pdfFile.delete();
        }
        return pdfFile;
    }

    /**
     * Opens the connection with default method and timeouts; an HTTP error status makes
     * getInputStream throw, which downloadFile counts as a failed download.
     */
    public static InputStream getInputStreamFromUrl(String urlStr) throws IOException {

        URL url = new URL(urlStr);
        HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
        InputStream inputStream = urlConn.getInputStream();
        return inputStream;
    }


}
