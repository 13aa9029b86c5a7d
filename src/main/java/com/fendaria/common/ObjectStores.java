package com.fendaria.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Values that screens hand to the requests that they start (the user name and password typed in,
 * the screen size ...), kept for the life of the process.
 */
public class ObjectStores {
	private static ObjectStores inst;
	private final Map<String, Object> objects = new HashMap<String, Object>();

	public static synchronized ObjectStores getInst() {
		if (inst == null) {
			inst = new ObjectStores();
		}
		return inst;
	}

	public synchronized void putObject(String key, Object value) {
		objects.put(key, value);
	}

	public synchronized Object getObject(String key) {
		return objects.get(key);
	}
}
