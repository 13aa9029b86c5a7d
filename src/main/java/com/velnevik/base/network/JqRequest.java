package com.velnevik.base.network;

/**
 * A request of the base library's network layer; the app's requests (com.velnevik.renlemex.net.
 * BaseRequest) are its kind.
 */
public interface JqRequest {
	String getRequestUrl();

	int getRequestCode();
}
