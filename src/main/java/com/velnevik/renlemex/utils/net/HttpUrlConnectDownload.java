/*
 * Downloads a URL on a new thread into the folder from FilePathUtil, names the file from
 * Content-Disposition or the URL path, and calls back on that thread with the local path or fail.
 */
package com.velnevik.renlemex.utils.net;

import com.velnevik.renlemex.utils.FilePathUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 用 HttpURLConnection 在后台线程把文件下载到附件目录；成功时回调本地文件路径
 */
public class HttpUrlConnectDownload {
    private final String url;
    private final BaseCallback callback;

    public HttpUrlConnectDownload(String url, BaseCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    public void download() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    // Only the connect step has a 30 s limit; reads have no timeout set here.
                    connection.setConnectTimeout(30000);
                    // Any status other than 200, including redirects that were not followed, is
                    // reported as a failure.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        callback.fail();
                        return;
                    }
                    String name = fileName(connection);
                    File file = new File(FilePathUtil.getInstance().getFilePath(), name);
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                    // The local path goes in the first argument, and the Response is null because
                    // HttpURLConnection has none.
                    callback.success(file.getPath(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A partly written file stays on disk when copying fails.
                    callback.fail();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    private String fileName(HttpURLConnection connection) {
        String disposition = connection.getHeaderField("Content-Disposition");
        if (disposition != null && disposition.contains("filename=")) {
            // For attachment; filename="a/b.pdf", taking everything after filename= and dropping
            // quotes gives a/b.pdf, and the next line keeps only b.pdf.
            String name = disposition.substring(disposition.indexOf("filename=") + 9).replace("\"", "").trim();
            name = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
            // An empty name, "." or ".." would point at the folder itself or its parent, so those
            // fall back to the URL path.
            if (!name.isEmpty() && !name.equals(".") && !name.equals("..")) {
                return name;
            }
        }
        String path = connection.getURL().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        // A URL ending in "/" has no last segment, so the current time in milliseconds becomes the
        // name.
        return name.isEmpty() ? String.valueOf(System.currentTimeMillis()) : name;
    }
}
