/*
 * Sends a POST for any info object whose class has an agent in AgentMap, using that agent to write
 * the body and to decide whether to compress or encrypt. post gzips first and then encrypts,
 * adding one header for each step taken. On the reply it undoes the steps in reverse, driven by
 * the reply's own headers. The URLs, key, vector and user token are fields set through the setters
 * and read on every call. Every failure ends as null, whether it is a missing URL, a missing
 * agent, an HTTP error status or an exception.
 */
package com.renrirex.iplat4mandroid.core.ei.agent;

import android.util.Base64;
import android.util.Log;

import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Posts an info, as its agent writes it, to the agent service (doPost) or the login service
 * (doLoginPost), and returns the reply body, or null when there is none. The body is gzipped
 * when the info asks for compression ("Compress-Encoding: gzip") and AES-encrypted with the
 * session's key and vector when it asks for encryption and a key is set ("Encryption-Encoding:
 * encryption"); a reply marked the same way is decoded the same way.
 */
public class EiHttpAgent {
	private static final String TAG = "EiHttpAgent";
	private String agentService;
	private String loginService;
	private String encryptKey;
	private String encryptVector;
	private String usertokenid;
	/**
	 * Connect and read timeouts in milliseconds, 30 seconds each.
	 */
	private int timeout = 30000;

	public void setAgentService(String agentService) {
		this.agentService = agentService;
	}

	public String getAgentService() {
		return agentService;
	}

	public void setLoginService(String loginService) {
		this.loginService = loginService;
	}

	public String getLoginService() {
		return loginService;
	}

	public void setEncryptKey(String encryptKey) {
		this.encryptKey = encryptKey;
	}

	public void setEncryptVector(String encryptVector) {
		this.encryptVector = encryptVector;
	}

	public void setUsertokenid(String usertokenid) {
		this.usertokenid = usertokenid;
	}

	public String getUsertokenid() {
		return usertokenid;
	}

	public byte[] doPost(Object info) {
		return post(agentService, info);
	}

	public byte[] doLoginPost(EiInfo info) {
		return post(loginService, info);
	}

	@SuppressWarnings("unchecked")
	private byte[] post(String url, Object info) {
		if (url == null || info == null) {
			return null;
		}
		// A class with no agent in AgentMap cannot be written, so nothing is sent.
		AbstractEiServiceAgent agent = AgentMap.getClazz().get(info.getClass().getName());
		if (agent == null) {
			return null;
		}
		try {
			byte[] body = agent.info2String(info).getBytes("UTF-8");
			boolean compress = agent.isCompressdata(info) != null;
			// Encryption needs the agent to ask for it and both key and vector to be set. Without
			// them the body goes out unencrypted and no Encryption-Encoding header is sent.
			boolean encrypt = agent.isEncryptdata(info) != null && encryptKey != null && encryptVector != null;
			// Compression comes before encryption, and the reply is decoded in the reverse order
			// below.
			if (compress) {
				body = gzip(body);
			}
			if (encrypt) {
				// Base64 with NO_WRAP keeps the ciphertext as one line of ASCII.
				body = Base64.encode(cipher(Cipher.ENCRYPT_MODE).doFinal(body), Base64.NO_WRAP);
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			String dataType = agent.isSetDataType(info);
			// When the info names no data type, the body is sent as UTF-8 JSON.
			connection.setRequestProperty("Content-Type", dataType != null ? dataType : "application/json; charset=UTF-8");
			if (compress) {
				connection.setRequestProperty("Compress-Encoding", "gzip");
			}
			if (encrypt) {
				connection.setRequestProperty("Encryption-Encoding", "encryption");
			}
			if (usertokenid != null) {
				connection.setRequestProperty("parameter_usertokenid", usertokenid);
			}
			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();
			// A status of 400 or above counts as no reply, and the error body is not read.
			if (connection.getResponseCode() >= 400) {
				return null;
			}
			byte[] reply = readAll(connection.getInputStream());
			// Decryption comes before gunzip, the reverse of the request's order. Both checks read
			// the reply's headers, not what was sent.
			if ("encryption".equals(connection.getHeaderField("Encryption-Encoding")) && encryptKey != null) {
				reply = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(reply, Base64.NO_WRAP));
			}
			if ("gzip".equals(connection.getHeaderField("Compress-Encoding"))) {
				reply = readAll(new GZIPInputStream(new ByteArrayInputStream(reply)));
			}
			return reply;
		} catch (Exception e) {
			// The URL is the log message, so a failure can be traced to its service.
			Log.e(TAG, url, e);
			return null;
		}
	}

	private Cipher cipher(int mode) throws Exception {
		// AES in CBC mode with PKCS5 padding. The key is the UTF-8 bytes of encryptKey, so 16, 24
		// or 32 bytes select AES-128, 192 or 256. The vector must be 16 bytes.
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(encryptKey.getBytes("UTF-8"), "AES"),
				new IvParameterSpec(encryptVector.getBytes("UTF-8")));
		return cipher;
	}

	private static byte[] gzip(byte[] data) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(out);
		gzip.write(data);
		// close finishes the gzip stream and writes its trailer, so the bytes must be taken after
		// it.
		gzip.close();
		return out.toByteArray();
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] chunk = new byte[8192];
		// Reads up to 8192 bytes at a time until read returns -1 at end of stream.
		for (int n; (n = in.read(chunk)) != -1;) {
			out.write(chunk, 0, n);
		}
		in.close();
		return out.toByteArray();
	}
}
