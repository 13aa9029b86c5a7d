package com.renrirex.commerceonline.news.request;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GET requests to the news REST service: the parameters are path segments after the address. The
 * answer is the response body; a failed request answers an empty JSON object.
 */
public class HttpServiceRequest {

	private static final int TIMEOUT = 30000;

	public static Object sendGet(String url, String params) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url + "/" + params).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod("GET");
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "{}";
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
