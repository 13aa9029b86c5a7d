/*
 * Sends one form POST and returns the response body. executeHttpPosts builds a urlencoded body
 * from the name-value pairs and writes it on a connection with 30-second connect and read
 * timeouts. It reads the answer line by line and disconnects on every path. Any exception becomes
 * the string "异常", including the IOException that getInputStream throws for a 4xx or 5xx status.
 */
package com.renrirex.commerceonline.navigation.homepage.httppostutil;

import org.apache.http.NameValuePair;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Form posts to the app's HTTP interface: the parameters go form-encoded in UTF-8, and the answer
 * is the response body. A failed post answers "异常", which the callers check for.
 */
public class HttpPostUrl {

	/**
	 * Milliseconds, used for both the connect timeout and the read timeout.
	 */
	private static final int TIMEOUT = 30000;

	public static String executeHttpPosts(String url, List<NameValuePair> parameters) {
		HttpURLConnection conn = null;
		try {
			StringBuilder form = new StringBuilder();
			for (NameValuePair pair : parameters) {
				// The separator goes before every pair except the first, so the pairs a=1 and b=2
				// give "a=1&b=2".
				if (form.length() > 0) {
					form.append('&');
				}
				// A null value is sent as empty, so the pair still appears: ("a", null) becomes
				// "a=".
				form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
			}
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
			StringBuilder sb = new StringBuilder();
			String line;
			// readLine drops line breaks, so a body of "x\ny" comes back as "xy".
			while ((line = in.readLine()) != null) {
				sb.append(line);
			}
			in.close();
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "异常";
		} finally {
			if (conn != null) {
				// Runs after both the normal return value and "异常" have been computed.
				conn.disconnect();
			}
		}
	}
}
