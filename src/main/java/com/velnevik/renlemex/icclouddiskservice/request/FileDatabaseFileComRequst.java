/*
 * Builds a POST form request to the URL from getComDataDirectoriesUrl that carries a single id.
 */
package com.velnevik.renlemex.icclouddiskservice.request;

import com.velnevik.renlemex.icclouddiskservice.util.ConfigUtilCloudDisk;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import okhttp3.FormBody;
import okhttp3.Request;

public class FileDatabaseFileComRequst implements NetWorkRequest {
	/** 请求对象 */
	private Request.Builder rqtBuilder;
	public FileDatabaseFileComRequst(String fileId){
		FormBody.Builder builder = new FormBody.Builder();
		// The argument named fileId goes out under the form key pid; the server sees only pid.
		builder.add("pid", fileId);
		rqtBuilder = new Request.Builder().url(ConfigUtilCloudDisk.getInst().getComDataDirectoriesUrl()).post(builder.build()).tag(getClass().getSimpleName());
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
