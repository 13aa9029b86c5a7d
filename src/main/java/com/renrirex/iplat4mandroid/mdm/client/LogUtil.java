/*
 * Builds log tags by prefixing a class's simple name with a fixed label.
 */
package com.renrirex.iplat4mandroid.mdm.client;

/**
 * Utilies for logging.
 * 
 * 
 */
public class LogUtil {

	public static String makeLogTag(Class cls) {
		return "Androidpn_" + cls.getSimpleName();
	}

}
