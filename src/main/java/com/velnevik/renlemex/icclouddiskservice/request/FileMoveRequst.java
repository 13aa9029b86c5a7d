/*
 * Builds a POST form request to the URL from getMoveFileUrl that names a file and the folder id
 * given as filePathId.
 */
package com.velnevik.renlemex.icclouddiskservice.request;

import com.velnevik.renlemex.icclouddiskservice.util.ConfigUtilCloudDisk;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import okhttp3.FormBody;
import okhttp3.Request;

public class FileMoveRequst implements NetWorkRequest {
	/** 请求对象 */
	private Request.Builder rqtBuilder;
	/**
	 * 移动文件
	 * @param filePathId 文件夹id
	 * @param fileId 文件id
	 */
	public FileMoveRequst(String filePathId,String fileId){
		FormBody.Builder builder = new FormBody.Builder();
		// filePathId is sent as pid and fileId as id, so the argument order (folder first, then
		// file) must match these keys.
		builder.add("pid", filePathId);
		builder.add("id", fileId);
		rqtBuilder = new Request.Builder().url(ConfigUtilCloudDisk.getInst().getMoveFileUrl()).post(builder.build()).tag(getClass().getSimpleName());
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
