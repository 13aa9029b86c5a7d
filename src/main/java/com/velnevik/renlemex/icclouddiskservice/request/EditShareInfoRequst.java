/*
 * Builds a POST form request to the URL from getShareFileUrl that shares one file with message and
 * permissions. The recipient ids go into whichever of three fields matches receiveType.
 */
package com.velnevik.renlemex.icclouddiskservice.request;

import com.velnevik.renlemex.icclouddiskservice.util.ConfigUtilCloudDisk;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import okhttp3.FormBody;
import okhttp3.Request;

public class EditShareInfoRequst implements NetWorkRequest {
	/** 请求对象 */
	private Request.Builder rqtBuilder;
	
	/**
	 * 共享
	 * @param fileId 文件id
	 * @param receiveType 接收类型
	 * @param message 描述
	 * @param permissions 权限
	 * @param ids 用户ID/机构ID/CC群ID
	 */
	public EditShareInfoRequst(String fileId, String receiveType,  String message, String permissions, String ids){
		FormBody.Builder builder = new FormBody.Builder();
		builder.add("fileId", fileId);
		builder.add("receiveType", receiveType);
		builder.add("message", message);
		builder.add("permissions", permissions);
		// For receiveType "0", "1" or "2", all three id fields are sent, with ids in the matching
		// field and the other two empty. For example, receiveType "1" with ids "7" gives
		// departmentIds=7, userIds empty and groupIds empty.
		if ("0".equals(receiveType)){//用户ID
			builder.add("userIds", ids);
			builder.add("departmentIds", "");
			builder.add("groupIds", "");
		} else if ("1".equals(receiveType)){//机构ID
			builder.add("userIds", "");
			builder.add("departmentIds", ids);
			builder.add("groupIds", "");
		} else if ("2".equals(receiveType)){//CC群ID
			builder.add("userIds", "");
			builder.add("departmentIds", "");
			builder.add("groupIds", ids);
		}
		
		// Any other receiveType, including null, sends none of the three id fields.
		rqtBuilder = new Request.Builder().url(ConfigUtilCloudDisk.getInst().getShareFileUrl()).post(builder.build()).tag(getClass().getSimpleName());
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
