package com.fendaria.config;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

/**
 * The framework's settings, read once from an XML resource (res/xml/config1.xml): the domain that
 * BaseBusi puts before each request path.
 */
public class FrameworkConfig {
	private static FrameworkConfig inst;
	private String domain = "";

	/** the settings loaded so far (an empty domain before getInst(Context, int) ran) */
	public static synchronized FrameworkConfig getInst() {
		if (inst == null) {
			inst = new FrameworkConfig();
		}
		return inst;
	}

	/** loads the settings from the XML resource the first time */
	public static synchronized FrameworkConfig getInst(Context context, int configResId) {
		if (inst == null || inst.domain.length() == 0) {
			inst = new FrameworkConfig();
			inst.load(context, configResId);
		}
		return inst;
	}

	private void load(Context context, int configResId) {
		XmlResourceParser parser = context.getResources().getXml(configResId);
		try {
			String tag = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG) {
					tag = parser.getName();
				} else if (event == XmlPullParser.TEXT && "domain".equals(tag)) {
					domain = parser.getText().trim();
				} else if (event == XmlPullParser.END_TAG) {
					tag = null;
				}
			}
		} catch (Exception e) {
			Log.e("FrameworkConfig", "config", e);
		} finally {
			parser.close();
		}
	}

	public String getDomain() {
		return domain;
	}
}
