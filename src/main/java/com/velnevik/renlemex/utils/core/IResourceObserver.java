/*
 * Callback that receives ResourceMessage updates about an attachment from ResourceMessageSubject.
 */
package com.velnevik.renlemex.utils.core;

public interface IResourceObserver {

	public void notifyMessage(ResourceMessage resourceMessage);
	
}
