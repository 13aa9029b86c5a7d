package com.renrirex.iplat4mandroid.common;

/**
 * 服务调用状态
 */
public class IPlat4MServiceStatus {
	
	/**
	 * 成功
	 */
	public static int SUCCESS = 1;
	
	/**
	 * 服务调用失败
	 */
	public static int FAILED = -1;
	
	/**
	 * 非法用户
	 */
	public static int INVALID_USER = -2;
	
	/**
	 * 超时
	 */
	public static int TIMEOUT = -3;
	
	/**
	 * 处理中断
	 */
	public static int CANCELLED = -4;
	
	/**
	 * 错误的密码
	 */
	public static int INVALID_PASSWORD = -5;
	
	/**
	 * 未授权
	 */
	public static int UNAUTHENTIFICATION = -6;
	
	/**
	 * 网络错误
	 */
	public static int NETWORK_ERROR = -7;	
	
	/**
	* 设备已锁定
	*/
   public static int DEVICE_LOCKED = -8;
	

}
