/*
 * Builds a POST form request to the URL from getDeleteFileUrl that names one file by id.
 */
package com.velnevik.renlemex.icclouddiskservice.request;

import com.velnevik.renlemex.icclouddiskservice.util.ConfigUtilCloudDisk;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import okhttp3.FormBody;
import okhttp3.Request;

public class FileDeleteRequst implements NetWorkRequest {
	/** 请求对象 */
	private Request.Builder rqtBuilder;
	/**
	 * 删除文件
	 * @param fileId 文件
	 */
	public FileDeleteRequst(String fileId){
		FormBody.Builder builder = new FormBody.Builder();
		// The form holds only id; this class differs from FileDeleteComRequst only in the URL it
		// posts to.
		builder.add("id", fileId);
		rqtBuilder = new Request.Builder().url(ConfigUtilCloudDisk.getInst().getDeleteFileUrl()).post(builder.build()).tag(getClass().getSimpleName());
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
