package com.renrirex.iplat4mandroid.common;

/**
 * 权限的校验状态码
 */
public class IPlat4MPermissionStateCode {

	/**
	 * 未经处理的待办事宜
	 */
	public static int UNHANDLE = 1;
	
	/**
	 * 已经处理过的待办事宜
	 */
	public static int HANDLED = 2;

	
}
