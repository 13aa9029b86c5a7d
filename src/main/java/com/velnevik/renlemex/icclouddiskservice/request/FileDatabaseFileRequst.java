/*
 * Builds a POST form request to the URL from getDataDirectoriesUrl with a single pathId field.
 */
package com.velnevik.renlemex.icclouddiskservice.request;

import com.velnevik.renlemex.icclouddiskservice.util.ConfigUtilCloudDisk;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import okhttp3.FormBody;
import okhttp3.Request;

public class FileDatabaseFileRequst implements NetWorkRequest {
	/** 请求对象 */
	private Request.Builder rqtBuilder;
	public FileDatabaseFileRequst(String pathId){
		FormBody.Builder builder = new FormBody.Builder();
		// pathId is added unchanged, without the extra URL-encoding step that the folder and
		// rename requests apply.
		builder.add("pathId", pathId);
		rqtBuilder = new Request.Builder().url(ConfigUtilCloudDisk.getInst().getDataDirectoriesUrl()).post(builder.build()).tag(getClass().getSimpleName());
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
