/*
 * Builds a POST form request to the URL from getComFileDetaillUrl that asks about one file by id.
 */
package com.velnevik.renlemex.icclouddiskservice.request;

import com.velnevik.renlemex.icclouddiskservice.util.ConfigUtilCloudDisk;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import okhttp3.FormBody;
import okhttp3.Request;

public class GetComFileDetailRequst implements NetWorkRequest {
	/** 请求对象 */
	private Request.Builder rqtBuilder;
	/**
	 * 获取文件信息
	 * @param fileId 文件id
	 */
	public GetComFileDetailRequst(String fileId){
		FormBody.Builder builder = new FormBody.Builder();
		// Only the id field is sent, under the key id.
		builder.add("id", fileId);
		rqtBuilder = new Request.Builder().url(ConfigUtilCloudDisk.getInst().getComFileDetaillUrl()).post(builder.build()).tag(getClass().getSimpleName());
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
