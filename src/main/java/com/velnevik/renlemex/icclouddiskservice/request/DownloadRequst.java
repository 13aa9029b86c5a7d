/*
 * Builds a POST with an empty form body for the given URL, asking for the resource from a byte
 * offset onward.
 */
package com.velnevik.renlemex.icclouddiskservice.request;

import com.velnevik.renlemex.utils.net.NetWorkRequest;

import okhttp3.FormBody;
import okhttp3.Request;

public class DownloadRequst implements NetWorkRequest {
	/** 请求对象 */
	private Request.Builder rqtBuilder;
	
	public DownloadRequst(int startPos , String url){
		FormBody.Builder builder = new FormBody.Builder();
		rqtBuilder = new Request.Builder().url(url).post(builder.build()).tag(getClass().getSimpleName());
		// The range is open-ended: startPos 1024 gives "bytes=1024-", meaning everything from that
		// byte to the end.
		this.addHeader("RANGE" , "bytes=" + startPos + "-");
		this.addHeader("Accept-Encoding", "gzip,deflate");
	}
	
	@Override
	public Request getRequest() {
		return rqtBuilder.build();
	}
	@Override
	public void addHeader(String name, String value) {
		rqtBuilder.addHeader(name, value);
	}
}
