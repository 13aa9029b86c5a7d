/*
 * Contract for a request wrapper that exposes the built OkHttp request and lets callers add
 * headers.
 */
package com.velnevik.renlemex.icclouddiskservice.request;

import okhttp3.Request;

public interface BaseRequest {
	
	/**
	 * 获取请求对象
	 * @return
	 */
	Request getRequest();
	/**
     * 添加请求头
     */
    void addHeader(String name, String value);
}
