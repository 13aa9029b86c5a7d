package com.renrirex.iplat4mandroid.mdm.client;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the MDM push client's service manager: the push connection that carries the
 * server's device commands is a push service that is not rebuilt here, so starting it only
 * records that the portal asked for it.
 */
public class ServiceManager {
	private final Context context;
	private boolean started;

	public ServiceManager(Context context) {
		this.context = context;
	}

	public void startService() {
		started = true;
		Log.i("ServiceManager", "MDM push client asked to start for " + context.getPackageName());
	}

	public boolean isStarted() {
		return started;
	}
}
