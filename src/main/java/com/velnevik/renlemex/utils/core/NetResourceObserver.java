/*
 * Receives a task's transfer progress and its completion from ICResourceClient.
 */
package com.velnevik.renlemex.utils.core;

public interface NetResourceObserver {

	public void notifyFinished(ResourceTask task);
	public void notifyProgress(ResourceTask task, float progress);
}
