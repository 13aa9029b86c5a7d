/*
 * Builds a POST form request to the URL from getComFileUrl for one page of entries under a given
 * id.
 */
package com.velnevik.renlemex.icclouddiskservice.request;

import com.velnevik.renlemex.icclouddiskservice.util.ConfigUtilCloudDisk;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import okhttp3.FormBody;
import okhttp3.Request;

public class GetComFileRequst implements NetWorkRequest {
	/** 请求对象 */
	private Request.Builder rqtBuilder;
	/**
	 * 获取文件列表
	 * @param fileId 文件id
	 * @param page 页数
	 * @param pageSize 每页的个数
	 */
	public GetComFileRequst(String fileId,int page,int pageSize){
		FormBody.Builder builder = new FormBody.Builder();
		builder.add("pid", fileId);
		// page and pageSize are sent as decimal strings, so 2 and 20 give page=2 and pageSize=20,
		// while the id goes out as pid.
		builder.add("page", page+"");
		builder.add("pageSize",pageSize+"");
		rqtBuilder = new Request.Builder().url(ConfigUtilCloudDisk.getInst().getComFileUrl()).post(builder.build()).tag(getClass().getSimpleName());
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
