/*
 * Builds a POST form request to the URL from getCreateFileFolderUrl with the parent id pid and the
 * folder name.
 */
package com.velnevik.renlemex.icclouddiskservice.request;

import com.velnevik.renlemex.icclouddiskservice.util.ConfigUtilCloudDisk;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.FormBody;
import okhttp3.Request;

public class FileCreateFolderRequst implements NetWorkRequest {
	/** 请求对象 */
	private Request.Builder rqtBuilder;
	/**
	 * 创建文件夹
	 * @param pid 文件夹id
	 * @param name 文件夹名字
	 */
	public FileCreateFolderRequst(String pid,String name){
		try {
			// The name is URL-encoded as UTF-8 before it enters the form, for example "x y"
			// becomes "x+y". On an encoding exception the unencoded name is sent.
			name = URLEncoder.encode(name, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		FormBody.Builder builder = new FormBody.Builder();
		builder.add("pid", pid);
		builder.add("name", name);
		rqtBuilder = new Request.Builder().url(ConfigUtilCloudDisk.getInst().getCreateFileFolderUrl()).post(builder.build()).tag(getClass().getSimpleName());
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
