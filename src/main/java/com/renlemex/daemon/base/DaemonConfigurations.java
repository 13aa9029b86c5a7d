package com.renlemex.daemon.base;

/**
 * The two processes that keep each other alive: each names its process, its service and its
 * receiver; the listener (may be null) hears how the daemon starts.
 */
public class DaemonConfigurations {
	public final DaemonConfiguration persistentConfig;
	public final DaemonConfiguration daemonAssistantConfig;
	public final DaemonListener listener;

	public DaemonConfigurations(DaemonConfiguration persistentConfig, DaemonConfiguration daemonAssistantConfig,
			DaemonListener listener) {
		this.persistentConfig = persistentConfig;
		this.daemonAssistantConfig = daemonAssistantConfig;
		this.listener = listener;
	}

	public static class DaemonConfiguration {
		public final String processName;
		public final String serviceName;
		public final String receiverName;

		public DaemonConfiguration(String processName, String serviceName, String receiverName) {
			this.processName = processName;
			this.serviceName = serviceName;
			this.receiverName = receiverName;
		}
	}

	public interface DaemonListener {
		void onPersistentStart(android.content.Context context);

		void onDaemonAssistantStart(android.content.Context context);
	}
}
