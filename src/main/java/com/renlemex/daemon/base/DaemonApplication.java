package com.renlemex.daemon.base;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * An Application that keeps a pair of services alive: once created it starts the persistent
 * service of its configuration, whose partner restarts it (see Service1 and Service2).
 * Subclasses do their own start-up work in attachBaseContextByDaemon.
 */
public abstract class DaemonApplication extends Application {
	private DaemonConfigurations configurations;
	private boolean attached;

	protected abstract DaemonConfigurations getDaemonConfigurations();

	public abstract void attachBaseContextByDaemon(Context base);

	/** attaches the base context once (a subclass's attachBaseContextByDaemon may call back here), then asks for the configuration */
	@Override
	protected final void attachBaseContext(Context base) {
		if (attached) {
			return;
		}
		attached = true;
		super.attachBaseContext(base);
		attachBaseContextByDaemon(base);
		configurations = getDaemonConfigurations();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (configurations != null && configurations.persistentConfig != null) {
			try {
				startService(new Intent().setComponent(new ComponentName(this, configurations.persistentConfig.serviceName)));
				if (configurations.listener != null) {
					configurations.listener.onPersistentStart(this);
				}
			} catch (RuntimeException e) {
				// a service that cannot start now is started again by its partner's receiver
			}
		}
	}
}
