/*
 * Performs one HTTP exchange on a new thread and reports the outcome through an
 * HttpServiceCallBack. The constructor chosen fixes the request kind: plain GET, multipart upload
 * of a local file, or POST of a JSON body. run calls the callback's onPreExecute, dispatches to
 * the matching request method, then hands the response text, success flag and error message to
 * onPostExecute. The request methods report only through the sendResult, returnStr and errMsg
 * fields. Each starts with sendResult false, so it ends true only if the exchange finished without
 * an exception, and for JSON also with status 200.
 */
package com.renrirex.commerceonline.core.communication.httpServiceClient;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class HttpServiceCBRunnable implements Runnable {

	private String LOG_TAG = "HttpServiceCBRunnable";
	private HttpServiceCallBack callBack = null;
	private String url = ""; // REST 服务的URL

	/**
	 * The initial true never reaches the callback, because every request method overwrites it with
	 * false before doing anything else.
	 */
	private boolean sendResult = true; // 请求是否成功
	private String returnStr = ""; // 返回内容
	private String errMsg = ""; // 错误提示
	private String uploadFile = ""; // 要上传的文件名

	private JSONObject jsonObj = null;
	/**
	 * Each constructor stores one of these kinds in requestType, and doInBackground switches on
	 * it.
	 */
	private final static int REQUEST_TYPE_GET = 0;

	private final static int REQUEST_TYPE_POST_UPLOADFILE = 1;

	private final static int REQUEST_TYPE_POST_JSON = 2;

	private int requestType = REQUEST_TYPE_GET;

	/**
	 * No body is sent, so any parameters must already be encoded in url.
	 */
	public HttpServiceCBRunnable(String url, HttpServiceCallBack callBack) {
		this.url = url;
		this.callBack = callBack;
		requestType = REQUEST_TYPE_GET;
	}

	/**
	 * The last "/"-separated segment of filePath becomes the form filename, e.g. "/sdcard/a/b.jpg"
	 * is sent as "b.jpg".
	 */
	public HttpServiceCBRunnable(String url, String filePath,
			HttpServiceCallBack callBack) {
		this.url = url;
		this.callBack = callBack;
		uploadFile = filePath;
		requestType = REQUEST_TYPE_POST_UPLOADFILE;
	}

	/**
	 * jsonObj is sent as the raw POST body, taken from its toString.
	 */
	public HttpServiceCBRunnable(String url, JSONObject jsonObj,
			HttpServiceCallBack callBack) {
		this.url = url;
		this.callBack = callBack;
		this.jsonObj = jsonObj;
		requestType = REQUEST_TYPE_POST_JSON;
	}

	private void doInBackground() {
		Log.i(LOG_TAG, "URL:" + url);
		switch (requestType) {
		case REQUEST_TYPE_GET:
			doGetRequest();
			break;
		case REQUEST_TYPE_POST_UPLOADFILE:
			doUploadFile();
			break;
		case REQUEST_TYPE_POST_JSON:
			doPostJson();
			break;
		}
	}

	/**
	 * Response lines are joined without their line breaks, e.g. "a\nb" arrives as "ab"; an HTTP
	 * error status makes getInputStream throw, which lands in the catch branch.
	 */
	private void doGetRequest() {
		sendResult = false;
		try {
			URL url1 = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) url1.openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(10000);
			conn.setRequestProperty("User-Agent", "Android");
			conn.connect();
			// 获取正确输入流
			InputStream is = conn.getInputStream();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "UTF8"));
			returnStr = "";
			String line;
			while ((line = reader.readLine()) != null) {
				Log.v("dp2", "行=" + line);
				returnStr += line;
			}
			reader.close();
			is.close();
			sendResult = true;
		} catch (Exception ex) {
			Log.e(LOG_TAG, "送信失败");
			// 网络异常处理
			ex.printStackTrace();
			sendResult = false;
			// Unlike the other two request methods, errMsg here carries the exception text rather
			// than a fixed message.
			errMsg = ex.toString();
			returnStr = "";
		}
		Log.e(LOG_TAG, "送信返回：" + returnStr);
	}

	/**
	 * The body written is "--******\r\n", the Content-Disposition line, a blank line, the file
	 * bytes, then "\r\n--******--\r\n".
	 */
	private void doUploadFile() {
		String end = "\r\n";
		String twoHyphens = "--";
		String boundary = "******";
		DataOutputStream dos = null;
		sendResult = false;
		try {
			Log.i(LOG_TAG, "送信开始");

			URL url1 = new URL(url);
			HttpURLConnection httpURLConnection = (HttpURLConnection) url1
					.openConnection();
			// Chunked mode streams the body without a Content-Length, so the file does not have to
			// be buffered in memory first.
			httpURLConnection.setChunkedStreamingMode(128 * 1024);// 128K
			// 允许输入输出流
			httpURLConnection.setDoInput(true);
			httpURLConnection.setDoOutput(true);
			httpURLConnection.setUseCaches(false);
			// 使用POST方法
			httpURLConnection.setRequestMethod("POST");
			httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
			httpURLConnection.setRequestProperty("Charset", "UTF-8");
			httpURLConnection.setRequestProperty("Content-Type",
					"multipart/form-data;" + "boundary=" + boundary);
			httpURLConnection.setConnectTimeout(30000);

			dos = new DataOutputStream(httpURLConnection.getOutputStream());
			dos.writeBytes(twoHyphens + boundary + end);
			dos.writeBytes("Content-Disposition: form-data; "
					+ "name=\"uploadedfile\"; filename=\""
					+ uploadFile.substring(uploadFile.lastIndexOf("/") + 1)
					+ "\"" + end);
			// This blank line ends the part headers; the raw file bytes follow directly.
			dos.writeBytes(end);

			FileInputStream fis = new FileInputStream(uploadFile);
			byte[] buffer = new byte[8192]; // 8k
			int count = 0;
			// 读取文件
			while ((count = fis.read(buffer)) != -1) {
				Log.d(LOG_TAG, "读写文件流");
				dos.write(buffer, 0, count);
			}
			fis.close();

			dos.writeBytes(end);
			// The trailing "--" after the boundary marks the end of the whole multipart body.
			dos.writeBytes(twoHyphens + boundary + twoHyphens + end);

			dos.flush();
			Log.i(LOG_TAG, "文件发送流写入完毕");

			Log.i(LOG_TAG, "开始接受服务器返回信息");
			// Each response line keeps a "\n" after it, unlike in doGetRequest.
			InputStream is = httpURLConnection.getInputStream();
			InputStreamReader isr = new InputStreamReader(is, "utf-8");
			BufferedReader br = new BufferedReader(isr);
			String line;
			while ((line = br.readLine()) != null) {
				returnStr = returnStr + line + "\n";
			}
			is.close();
			Log.i(LOG_TAG, "送信结束");
			sendResult = true;
		} catch (Exception ex) {
			Log.e(LOG_TAG, "送信失败");
			// 网络异常处理
			ex.printStackTrace();
			sendResult = false;
			errMsg = "通讯失败，请检查网络！";
			returnStr = "";
		} finally {
			Log.v("dos", "开始关闭dos");
			// The stream is closed whether or not the request succeeded; a failure to close is
			// only printed.
			if (dos != null) {
				try {
					dos.close();
					Log.v("dos", "关闭dos");
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				Log.v("dos", "dos=null");
			}
		}
	}

	/**
	 * Uses Apache HttpClient with 5-second connect and socket timeouts. A status other than 200
	 * throws nothing, so sendResult stays false and returnStr and errMsg keep their earlier
	 * values.
	 */
	private void doPostJson() {
		HttpClient httpClient = null;
		sendResult = false;
		try {
			Log.i(LOG_TAG, "送信开始");
			Log.i(LOG_TAG, "URL:" + url);
			// A null jsonObj throws here. The catch below then reports it as a network failure.
			Log.i(LOG_TAG, "Data:" + jsonObj.toString());
			httpClient = new DefaultHttpClient();
			httpClient.getParams().setParameter("http.connection.timeout",
					5000);
			httpClient.getParams().setParameter("http.socket.timeout", 5000);
			HttpPost request = new HttpPost(url);
			StringEntity se = new StringEntity(jsonObj.toString(), "UTF-8");
			request.setEntity(se); // 把数据放到 HttpEntity 中

			HttpResponse response = httpClient.execute(request);
			if (response.getStatusLine().getStatusCode() == 200) {
				sendResult = true;
				returnStr = EntityUtils.toString(response.getEntity());
			}
			Log.i(LOG_TAG, "送信结束");
		} catch (Exception ex) {
			Log.e(LOG_TAG, "送信失败");
			// 网络异常处理
			ex.printStackTrace();
			sendResult = false;
			errMsg = "通讯失败，请检查网络！";
			returnStr = "";
		}
	}

	private void onPostExecute() {
		Log.i(LOG_TAG, "送信结果处理");
		try {
			Log.i(LOG_TAG, "送信结果:" + sendResult);
			// Exceptions from the callback are caught here, so they do not escape run and end the
			// worker thread.
			callBack.onPostExecute(returnStr, sendResult, errMsg);
		} catch (Exception ex) {
			ex.printStackTrace();
			Log.e(LOG_TAG, "返回处理异常");
		}
	}

	/**
	 * Runs on the thread started by execute, so both callbacks and the request all run off the
	 * caller's thread, in this fixed order.
	 */
	@Override
	public void run() {
		callBack.onPreExecute();
		doInBackground();
		onPostExecute();
	}

	/**
	 * Returns at once; results arrive only through the callback.
	 */
	public void execute() {
		Thread t1=new Thread(this);
		t1.start();  
	}

}
