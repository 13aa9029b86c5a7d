/*
 * Reads a server configuration XML stream with a pull parser and copies the text of recognised
 * elements into the shared ServerConfig singleton. Parsing runs inside the constructor, so each
 * new instance re-reads a stream, while getInst keeps one static instance and parses only when
 * that instance is first created. Before parsing, buildConfig empties part of InitConfig, which
 * ties the two singletons together. Parse and I/O errors are logged instead of thrown, and the
 * stream is closed when parsing ends.
 */
package com.velnevik.renlemex.utils.initdata;

import android.util.Log;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 解析服务器配置XML
 */
public class ConfigServerUtil {

	/**
	 * Shared instance, created lazily by either getInst overload and never reset in this class.
	 */
	private static ConfigServerUtil configServerUtil;

	public ConfigServerUtil(InputStream inputStream) {
		buildConfig(inputStream);
	}

	/**
	 * Only the first call parses; once the instance exists, the stream passed here is neither read
	 * nor closed.
	 */
	public static ConfigServerUtil getInst(InputStream inputStream) {
		if (configServerUtil == null) {
			configServerUtil = new ConfigServerUtil(inputStream);
		}
		return configServerUtil;
	}

	/**
	 * Returns the instance built by an earlier getInst(InputStream) call when one already exists.
	 */
	public static ConfigServerUtil getInst() {
		if (configServerUtil == null) {
			configServerUtil = new ConfigServerUtil(null);
		}
		return configServerUtil;
	}

	/**
	 * Walks every pull event until END_DOCUMENT, but only START_TAG events do work: a tag's text
	 * is copied only when its lowercased name equals one of the known keys, so unknown tags are
	 * logged and skipped. If the same tag appears twice, the later value overwrites the earlier
	 * one.
	 */
	public void buildConfig(InputStream inputStream) {
		// Empties only the model, top and system-setting lists of InitConfig. Its other fields,
		// and any ServerConfig value whose tag is absent from this XML, keep what they held
		// before.
		InitConfig.getInstance().clear();
		XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
		try {
			parser.setInput(inputStream, "UTF-8"); //设置输入流 并指明编码方式

			int eventType = parser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
					case XmlPullParser.START_DOCUMENT:

						break;
					case XmlPullParser.START_TAG:
						// Logs every element name, including container elements that match no key.
						Log.i("buildConfig", parser.getName());
						//net-type
						if (parser.getName().toLowerCase().equals("net-type")) {
							// nextText reads the element's text and leaves the parser on its
							// END_TAG, so the next() at the bottom of the loop moves past that
							// element.
							ServerConfig.getInstance().netType = parser.nextText();
						}

						//http-port
						if (parser.getName().toLowerCase().equals("http-port")) {
							ServerConfig.getInstance().httpPort = parser
									.nextText();
						}

						//im-server
						if (parser.getName().toLowerCase().equals("im-server")) {
							ServerConfig.getInstance().imServer = parser
									.nextText();
						}

						//im-port
						if (parser.getName().toLowerCase().equals("im-port")) {
							ServerConfig.getInstance().imPort = parser
									.nextText();
						}

						//emm-serverhost
						if (parser.getName().toLowerCase().equals("emm-serverhost")) {
							ServerConfig.getInstance().emmServer = parser
									.nextText();
						}

						//emm-apiport
						if (parser.getName().toLowerCase().equals("emm-apiport")) {
							ServerConfig.getInstance().emmApiPort = parser
									.nextText();
						}

						//emm-mdmservice-port
						if (parser.getName().toLowerCase().equals("emm-mdmservice-port")) {
							ServerConfig.getInstance().emmMDMPort = parser
									.nextText();
						}

						//emm-gateway-http-port
						if (parser.getName().toLowerCase().equals("emm-gateway-http-port")) {
							ServerConfig.getInstance().emmGatewayPort = parser
									.nextText();
						}

						//emm-gateway-socket-port
						if (parser.getName().toLowerCase().equals("emm-gateway-socket-port")) {
							ServerConfig.getInstance().emmPorxySocketPort = parser
									.nextText();
						}

						//cloud-disk-net-type
						if (parser.getName().toLowerCase().equals("cloud-disk-net-type")) {
							ServerConfig.getInstance().cloudDiskNetType = parser
									.nextText();
						}

						//cloud-disk-host
						if (parser.getName().toLowerCase().equals("cloud-disk-host")) {
							ServerConfig.getInstance().cloudDiskHost = parser
									.nextText();
						}

						//cloud-disk-port
						if (parser.getName().toLowerCase().equals("cloud-disk-port")) {
							ServerConfig.getInstance().cloudDiskPort = parser
									.nextText();
						}

						//xiaoyu-net-type
						if (parser.getName().toLowerCase().equals("xiaoyu-net-type")) {
							ServerConfig.getInstance().xiaoyuNetType = parser
									.nextText();
						}

						//xiaoyu-host
						if (parser.getName().toLowerCase().equals("xiaoyu-host")) {
							ServerConfig.getInstance().xiaoyuHost = parser
									.nextText();
						}

						//xiaoyu-port
						if (parser.getName().toLowerCase().equals("xiaoyu-port")) {
							ServerConfig.getInstance().xiaoyuPort = parser
									.nextText();
						}

						//xmas-net-type
						if (parser.getName().toLowerCase().equals("xmas-net-type")) {
							ServerConfig.getInstance().xmasNetType = parser
									.nextText();
						}
						//xmas-host
						if (parser.getName().toLowerCase().equals("xmas-host")) {
							ServerConfig.getInstance().xmasHost = parser
									.nextText();
						}
						//xmas-port
						if (parser.getName().toLowerCase().equals("xmas-port")) {
							ServerConfig.getInstance().xmasPort = parser
									.nextText();
						}
						// Like the other keys, the whole element text is stored unchanged as a
						// string, with no decoding done here.
						if (parser.getName().toLowerCase().equals("xmas-encryptdata")) {
							ServerConfig.getInstance().encryptdata = parser
									.nextText();
						}
						if (parser.getName().toLowerCase().equals("xmas-keycode")) {
							ServerConfig.getInstance().xmasKey = parser
									.nextText();
						}
						//https-ssl
						if (parser.getName().toLowerCase().equals("https-ssl")) {
							ServerConfig.getInstance().httpsSSLName = parser
									.nextText();
						}
						//loginInMethod
						if (parser.getName().toLowerCase().equals("logininmethod")) {
							// Names are lowercased before comparing, so
							// <loginInMethod>x</loginInMethod> gives "logininmethod" and sets
							// loginMethod to "x".
							ServerConfig.getInstance().loginMethod = parser
									.nextText();
						}

						break;
					case XmlPullParser.END_TAG:
						break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			// Exceptions are logged and swallowed. Values assigned before the failing element stay
			// in ServerConfig, and the constructor still returns normally.
			Log.e(this.toString(), "" + e.getDetail());
			e.printStackTrace();
		} catch (IOException e) {
			Log.e(this.toString(), "" + e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				// Runs whether parsing succeeded or failed, so the stream is closed by the time
				// buildConfig returns.
				inputStream.close();
			} catch (IOException e) {
				Log.e(this.toString(), "" + e.getMessage());
				e.printStackTrace();
			}
		}
	}
}
