/*
 * Lazily creates one shared instance whose fixed pool of three threads runs posted tasks; further
 * tasks wait in the pool's queue until a thread is free.
 */
package com.fendaria.business;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs picture downloads, three at a time.
 */
public class PicDownTaskManager {
	private static PicDownTaskManager inst;
	private final ExecutorService executor = Executors.newFixedThreadPool(3);

	public static synchronized PicDownTaskManager getInst() {
		if (inst == null) {
			inst = new PicDownTaskManager();
		}
		return inst;
	}

	public void postTask(Runnable task) {
		executor.execute(task);
	}
}
