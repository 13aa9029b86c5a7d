package com.renrirex.commerceonline.com;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.entity.BaseWebserviceCallInfo;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads where a web service is (res/xml/webservice_call_info.xml) into its call-info class.
 */
public class XMLParser {

	/** a new call info of the class, filled from the service entry named as the class; null when there is none */
	public static Object getWebServiceCallInfo(Context context, Class<? extends BaseWebserviceCallInfo> clazz) {
		XmlResourceParser parser = context.getResources().getXml(R.xml.webservice_call_info);
		try {
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && "service".equals(parser.getName())
						&& clazz.getSimpleName().equals(parser.getAttributeValue(null, "name"))) {
					BaseWebserviceCallInfo info = clazz.newInstance();
					info.setUrl_offical(parser.getAttributeValue(null, "url_offical"));
					info.setUrl_test(parser.getAttributeValue(null, "url_test"));
					info.setNamespace(parser.getAttributeValue(null, "namespace"));
					info.setSpecial(parser.getAttributeValue(null, "special"));
					return info;
				}
			}
		} catch (Exception e) {
			Log.e("XMLParser", clazz.getName(), e);
		} finally {
			parser.close();
		}
		return null;
	}
}
