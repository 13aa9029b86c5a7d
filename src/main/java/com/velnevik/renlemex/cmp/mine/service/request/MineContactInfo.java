/*
 * Wraps a form POST to the common-contact URL from config that sends one userId field, tagged with
 * the class's simple name, behind the shared network request interface.
 */
package com.velnevik.renlemex.cmp.mine.service.request;

import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * 
 * 描述：请求个人信息请求
 */
public class MineContactInfo implements NetWorkRequest {

	private Request.Builder requestBuilder;

	public MineContactInfo(String userId) {
		FormBody.Builder formBuilder = new FormBody.Builder();
		formBuilder.add("userId", userId);
		requestBuilder = new Request.Builder().tag(getClass().getSimpleName()).url(ConfigUtil.getInst().getCommonContact()).post(formBuilder.build());
	}

	@Override
	public Request getRequest() {
		// Headers take effect only if they were added before this call builds the request.
		return requestBuilder.build();
	}

	@Override
	public void addHeader(String headerName, String headerValue) {
		requestBuilder.addHeader(headerName, headerValue);
	}

}
