/*
 * Builds a form-encoded POST to the update-check URL from config, carrying the package name, the
 * version name and a fixed device type, and lets callers add headers before the request is built.
 */
package com.velnevik.renlemex.cmp.mine.service.request;

import android.content.Context;

import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.PackageUtils;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * 
 * 描述：检查更新请求封装
 */
public class CheckUpdateRequst implements NetWorkRequest {

	private Request.Builder requestBuilder;
	
	public CheckUpdateRequst(Context context) {
		
		FormBody.Builder formBuilder = new FormBody.Builder();
		
		// With a null context only deviceType is sent; appcode and appVersion are left out.
		if (context != null) {
			formBuilder.add("appcode", context.getPackageName());
			formBuilder.add("appVersion", PackageUtils.getVersionName(context));
		}
			  
		formBuilder.add("deviceType",  "android_phone");
        
        requestBuilder = new Request.Builder()
        		.url(ConfigUtil.getInst().getUpdate())
                .tag(getClass().getSimpleName())
                .post(formBuilder.build());
	}
	
	@Override
	public Request getRequest() {
		// The request is built from the stored builder on each call, so headers added earlier
		// through addHeader are included.
		return requestBuilder.build();
	}

	@Override
	public void addHeader(String headerName, String headerValue) {
		requestBuilder.addHeader(headerName, headerValue);
	}

}
