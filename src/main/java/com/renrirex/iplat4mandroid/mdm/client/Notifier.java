package com.renrirex.iplat4mandroid.mdm.client;

import android.app.Activity;

/**
 * Where the MDM client shows what the server sends: the portal screen that is open.
 */
public class Notifier {
	private static Activity portalActivity;

	public static void setPortalActivity(Activity activity) {
		portalActivity = activity;
	}

	public static Activity getPortalActivity() {
		return portalActivity;
	}
}
