/*
 * Builds a POST form request to the URL from getComRenameFileUrl that carries a file id and its
 * new name.
 */
package com.velnevik.renlemex.icclouddiskservice.request;

import com.velnevik.renlemex.icclouddiskservice.util.ConfigUtilCloudDisk;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.FormBody;
import okhttp3.Request;

public class FileRenameComRequst implements NetWorkRequest {
	/** 请求对象 */
	private Request.Builder rqtBuilder;
	/**
	 * 重命名
	 * @param fileId 文件id
	 * @param newFileName 新名字
	 */
	public FileRenameComRequst(String fileId,String newFileName){
		try {
			// The new name is URL-encoded as UTF-8 before it is added, so "new file" goes in as
			// "new+file". If encoding throws, the name is sent as given.
			newFileName = URLEncoder.encode(newFileName, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		FormBody.Builder builder = new FormBody.Builder();
		builder.add("id", fileId);
		builder.add("name", newFileName);
		rqtBuilder = new Request.Builder().url(ConfigUtilCloudDisk.getInst().getComRenameFileUrl()).post(builder.build()).tag(getClass().getSimpleName());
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
