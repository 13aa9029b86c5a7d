/*
 * Request callback: success receives the body string, OkHttp response and extras; fail receives
 * nothing.
 */
package com.velnevik.renlemex.icclouddiskservice.response;

import okhttp3.Response;

public interface BaseCallback {
	public void success(String result, Response response, Object... extraParams);
	public void fail();
}
