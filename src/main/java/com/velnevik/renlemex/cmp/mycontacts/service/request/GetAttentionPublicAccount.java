/*
 * Builds an OkHttp form POST carrying the cached user id as "userId" to the followed-accounts URL,
 * tagged with this class's simple name. Headers can be added before getRequest builds the final
 * request.
 */
package com.velnevik.renlemex.cmp.mycontacts.service.request;

import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Title: GetAttentionPublicAccount.java
 * Description:功能描述 获取已关注的公众号列表请求
 */
public class GetAttentionPublicAccount implements NetWorkRequest {

	private Request.Builder rqtBuilder;

	public GetAttentionPublicAccount() {
		try {
			FormBody.Builder builder = new FormBody.Builder();
			builder.add("userId", CacheUtil.getInstance().getUserId());  //获取人员ID
			rqtBuilder = new Request.Builder().url(ConfigUtil.getInst().getAttentionPublicUrl()).post(builder.build()).tag(getClass().getSimpleName());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public Request getRequest() {
		// Relies on the constructor having succeeded; when it caught an exception, rqtBuilder is
		// null here.
		return rqtBuilder.build();
	}

	@Override
	public void addHeader(String name, String value) {
		rqtBuilder.addHeader(name, value);
	}
}
