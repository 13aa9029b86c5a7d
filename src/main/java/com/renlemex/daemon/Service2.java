package com.renlemex.daemon;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * One of the two keep-alive services (see DaemonApplication): started, it starts its partner
 * Service1, and asks to be restarted when the system stops it.
 */
public class Service2 extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent == null || !intent.getBooleanExtra(Receiver2.EXTRA_FROM_PARTNER, false)) {
			startService(new Intent(this, Service1.class).putExtra(Receiver1.EXTRA_FROM_PARTNER, true));
		}
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
