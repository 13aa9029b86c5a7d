/*
 * Builds POST form requests to the URL from getEditOutLinkUrl, each tagged with the class's simple
 * name. One constructor sends op=upload together with an outLinkId and a caller-given description.
 * The other sends op=update with no outLinkId.
 */
package com.velnevik.renlemex.icclouddiskservice.request;

import com.velnevik.renlemex.icclouddiskservice.util.ConfigUtilCloudDisk;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import okhttp3.FormBody;
import okhttp3.Request;

public class EditOutLinkRequst implements NetWorkRequest {
	/** 请求对象 */
	private Request.Builder rqtBuilder;
	/**
	 * 编辑外链
	 * @param fid 文件id
	 * @param ids 外链id
	 */
	public EditOutLinkRequst(String fid,String outLinkId,String ids,String validDate,String pwd,String desc,String permissions){
		FormBody.Builder builder = new FormBody.Builder();
		builder.add("fid", fid);
		builder.add("outLinkId", outLinkId);
		builder.add("ids",ids);
		// An empty validDate is sent as empty; any other value V is sent as V followed by the
		// fixed suffix shown. validDate must not be null, because equals is called on it.
		builder.add("validdate", validDate.equals("")?"": validDate+"+23%3A59%3A59");
		builder.add("desc",desc);
		builder.add("pwd",pwd);
		builder.add("permissions", permissions);
		builder.add("op","upload");
		rqtBuilder = new Request.Builder().url(ConfigUtilCloudDisk.getInst().getEditOutLinkUrl()).post(builder.build()).tag(getClass().getSimpleName());
	}
	/**
	 * 编辑外链
	 * @param fid 文件id
	 * @param ids 外链id
	 */
	public EditOutLinkRequst(String fid,String ids,String validDate,String pwd,String permissions){
		FormBody.Builder builder = new FormBody.Builder();
		builder.add("fid", fid);
		builder.add("ids",ids);
		// This constructor sends the key as validDate, while the first one uses validdate.
		builder.add("validDate", validDate.equals("")?"": validDate+"+23%3A59%3A59");
		builder.add("desc","aaaaaaaaa");
		builder.add("pwd",pwd);
		builder.add("permissions", permissions);
		// op=update is the only field that tells this request apart from the first constructor's
		// upload form, apart from the missing outLinkId.
		builder.add("op","update");
		rqtBuilder = new Request.Builder().url(ConfigUtilCloudDisk.getInst().getEditOutLinkUrl()).post(builder.build()).tag(getClass().getSimpleName());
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
