/*
 * Makes one HttpURLConnection per sendData call. The timeouts, headers, form data and files set
 * beforehand shape the request. The body is chosen in this order: the raw buffer, else multipart
 * when files are set, else the url-encoded form, else none. sendData stores the status code,
 * receiveData reads the reply body, and disConnect closes the connection, so the calls run in that
 * order.
 */
package com.fendaria.network;

import android.util.Log;

import com.fendaria.common.KeyValue;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One HTTP exchange: sendData posts the raw buffer, or else the form (multipart when files are
 * set, url-encoded otherwise), or gets the URL when there is nothing to send; receiveData then
 * gives the reply body (null on failure).
 */
public class IHttpConnect {
	private static final String TAG = "IHttpConnect";
	private static final String BOUNDARY = "----fendariaFormBoundary";
	private Map<String, String> formData;
	private Map<String, UploadFileVO> uploadFileData;
	private int connectTimeout = 20000;
	private int readTimeout = 20000;
	private final List<KeyValue> headers = new ArrayList<KeyValue>();
	private HttpURLConnection connection;
	private int responseCode = -1;

	public void setFormData(Map<String, String> formData) {
		this.formData = formData;
	}

	public void setUploadFileData(Map<String, UploadFileVO> uploadFileData) {
		this.uploadFileData = uploadFileData;
	}

	public void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	public void setReadTimeout(int readTimeout) {
		this.readTimeout = readTimeout;
	}

	public void pushHeadPropertys(KeyValue kv) {
		headers.add(kv);
	}

	/** true when the server answered */
	public boolean sendData(byte[] buffer, String url) {
		try {
			// Each call opens a new connection that replaces the previous one, so receiveData and
			// disConnect act on the latest request.
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(connectTimeout);
			connection.setReadTimeout(readTimeout);
			for (KeyValue header : headers) {
				connection.setRequestProperty(header.getKey(), header.getValue());
			}
			byte[] body = buffer;
			// A raw buffer wins over both maps. Files win over formData, whose fields then go into
			// the multipart body as well.
			if (body == null && uploadFileData != null && !uploadFileData.isEmpty()) {
				connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
				body = multipart();
			} else if (body == null && formData != null) {
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				body = urlEncoded().getBytes("UTF-8");
			}
			// Only a body switches the request to POST; without one it stays a GET, sent by
			// getResponseCode below.
			if (body != null) {
				connection.setDoOutput(true);
				connection.setRequestMethod("POST");
				OutputStream out = connection.getOutputStream();
				out.write(body);
				out.close();
			}
			// If anything above throws, responseCode keeps its earlier value, which is -1 on a
			// fresh object.
			responseCode = connection.getResponseCode();
			return true;
		} catch (Exception e) {
			Log.e(TAG, url, e);
			return false;
		}
	}

	private String urlEncoded() throws Exception {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> field : formData.entrySet()) {
			// Joins fields with '&' as key=value, each side URL-encoded in UTF-8; a null value
			// becomes empty. For example, field a with value "1 2" yields a=1+2.
			form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(field.getValue() == null ? "" : field.getValue(), "UTF-8"));
		}
		return form.toString();
	}

	private byte[] multipart() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (formData != null) {
			for (Map.Entry<String, String> field : formData.entrySet()) {
				// Each text field becomes a part: a boundary line, the disposition header, a blank
				// line, the value and CRLF. Names and values are written as they are, not escaped.
				out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + field.getKey() + "\"\r\n\r\n"
						+ (field.getValue() == null ? "" : field.getValue()) + "\r\n").getBytes("UTF-8"));
			}
		}
		for (Map.Entry<String, UploadFileVO> file : uploadFileData.entrySet()) {
			UploadFileVO vo = file.getValue();
			out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + file.getKey() + "\"; filename=\""
					+ vo.file.getName() + "\"\r\nContent-Type: " + vo.contentType + "\r\n\r\n").getBytes("UTF-8"));
			// The whole file is read into memory before it is added to the body.
			out.write(readAll(new FileInputStream(vo.file)));
			out.write("\r\n".getBytes("UTF-8"));
		}
		// The closing boundary carries two trailing dashes, which end the multipart body.
		out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
		return out.toByteArray();
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] chunk = new byte[8192];
		// Copies in 8 KB chunks until read returns -1 at the end of the stream, then closes the
		// stream.
		for (int n; (n = in.read(chunk)) != -1;) {
			out.write(chunk, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	public byte[] receiveData() {
		// A code of -1 means no status was read, so there is no body to fetch.
		if (connection == null || responseCode == -1) {
			return null;
		}
		try {
			// For codes of 400 and above the body comes from the error stream, which may be null;
			// below 400 the normal input stream is used.
			InputStream in = responseCode < 400 ? connection.getInputStream() : connection.getErrorStream();
			return in == null ? null : readAll(in);
		} catch (Exception e) {
			Log.e(TAG, "receive", e);
			return null;
		}
	}

	public int httpResponseCode() {
		return responseCode;
	}

	public void disConnect() {
		if (connection != null) {
			connection.disconnect();
		}
	}
}
