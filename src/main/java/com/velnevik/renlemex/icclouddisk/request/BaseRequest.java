/*
 * Runs one HTTP request on an AsyncTask worker thread and reports the body on the UI thread. The
 * constructor fixes the method and URL, and callers must set a RequestTaskHandler before execute.
 * An optional first execute argument is sent as a JSESSIONID cookie. doInBackground returns the
 * body only for status 200 and null otherwise; onPostExecute maps null or empty to taskFailed and
 * anything else to taskSuccessful.
 */
package com.velnevik.renlemex.icclouddisk.request;

import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BaseRequest extends AsyncTask<String, Integer, String> {

    /**
     * HTTP verbs this class can send; getValue yields the exact string passed to setRequestMethod.
     */
    public enum Request {
        POST("POST"), GET("GET");

        private final String value;

        private Request(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    private String mMethod;
    private String url;

    /**
     * Receives the outcome on the UI thread; without it onPostExecute throws a
     * NullPointerException.
     */
    private RequestTaskHandler taskHandler;

    public void setTaskHandler(RequestTaskHandler taskHandler) {
        this.taskHandler = taskHandler;
    }

    public interface RequestTaskHandler {
        public void taskSuccessful(String data);

        public void taskFailed();
    }

    public BaseRequest(Request method, String url) {
        this.mMethod = method.getValue();
        this.url = url;
    }

    public BaseRequest(Request method, String url, String filePath) {
        this.mMethod = method.getValue();
        this.url = url;
    }


    @Override
    protected String doInBackground(String... strings) {
        InputStream is = null;
        ByteArrayOutputStream baos = null;
        String data = null;
        try {
            /**
             * 将请求地址转为一个URL对象
             */
            URL url = new URL(this.url);
            Log.i("testLog", " BaseRequest attachId: " + this.url);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            /**
             * 将URL 与 HttpURLConnection相连接
             */
            Log.i("testLog", "strings.length: " + strings.length);
            // With no execute arguments the request goes out without a session cookie.
            if (strings.length != 0) {
                Log.i("testLog", "sessionId set");
                conn.setRequestProperty("cookie", "JSESSIONID=" + strings[0]);
            }
            // Reference comparison holds here because mMethod is the very String object stored in
            // the enum constant. GET gets a 10-second connect timeout and POST 15 seconds; no read
            // timeout is set.
            if (this.mMethod == Request.GET.getValue()) {
                conn.setRequestMethod(mMethod);
                conn.setConnectTimeout(10 * 1000);
            } else {
                conn.setRequestMethod(mMethod);
                conn.setConnectTimeout(15 * 1000);
            }
            // Stops before the network round trip if cancel() was called. A cancelled AsyncTask
            // gets onCancelled instead of onPostExecute, so neither handler method runs.
            if (this.isCancelled()) {
                Log.i("testLog", "已经取消掉了连接");
                return null;
            }
            // This call opens the connection and sends the request, so connect failures and
            // timeouts surface here and land in the catch block.
            int responseCode = conn.getResponseCode();
            Log.i("testLog", "responseCode:" + responseCode);
            // Any other status, including other 2xx codes such as 204, leaves data null and is
            // reported as a failure.
            if (responseCode == 200) {
                is = conn.getInputStream();
                baos = new ByteArrayOutputStream();
                int len = -1;
                byte[] buf = new byte[1024 * 8];
                // Copies 8 KB at a time until read returns -1 at end of stream.
                while ((len = is.read(buf)) > 0) {
                    baos.write(buf, 0, len);
                }
                // Decodes with the platform default charset, which is UTF-8 on Android.
                data = new String(baos.toByteArray());
                Log.i("testLog", "AsyncTask data :" + data);
            }
        } catch (Exception e) {
            // Every exception is swallowed; data is assigned only after a full read, so a partial
            // body is never returned.
            e.printStackTrace();
        } finally {
            // Closes both streams even after an error; a close failure is only printed.
            try {
                if (is != null) {
                    is.close();
                }
                if (baos != null) {
                    baos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return data;
    }


    @Override
    protected void onPostExecute(String data) {
        // An empty 200 body counts as a failure, the same as a network error.
        if (data == null || data.isEmpty()) {
            taskHandler.taskFailed();
        } else {
            taskHandler.taskSuccessful(data);

        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
