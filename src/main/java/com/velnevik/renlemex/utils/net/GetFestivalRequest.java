/*
 * Builds a POST form for ConfigUtil's holiday-picture URL and keeps the builder, so headers that
 * NetWork adds before sending land on the Request built by each getRequest() call.
 */
package com.velnevik.renlemex.utils.net;

import android.text.TextUtils;

import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.DeviceUtils;

import okhttp3.FormBody;
import okhttp3.Request;

public class GetFestivalRequest implements NetWorkRequest {

	private Request.Builder rqtBuilder;
	
	public GetFestivalRequest() {
		FormBody.Builder builderFormBody = new FormBody.Builder();
		// TextUtils.isEmpty is true for both null and "", so a missing user name or device ID is
		// left out of the form rather than sent as a blank field.
		if(!TextUtils.isEmpty(CacheUtil.getInstance().getUserName())) {
			builderFormBody.add("username", CacheUtil.getInstance().getUserName());
		}
		builderFormBody.add("deviceType", "android_phone");
		String deviceId = DeviceUtils.getIMEI();
		if(!TextUtils.isEmpty(deviceId)) {
			builderFormBody.add("deviceId", deviceId);
		}
		
		rqtBuilder = new Request.Builder()
				.url(ConfigUtil.getInst().getHolidayPicture())
				.tag(GetFestivalRequest.class.getSimpleName())
				// 添加post参数
				.post(builderFormBody.build());
	}
	
	
	@Override
	public Request getRequest() {
		
		return rqtBuilder.build();
	}

	@Override
	public void addHeader(String key, String value) {
		rqtBuilder.addHeader(key, value);
	}
	
}
