/*
 * Holds the tag names used to look up server settings, grouped by the server each setting belongs
 * to.
 */
package com.velnevik.renlemex.utils.initdata;

/**
 * 服务器配置项标签常量
 */
public class ServerTagConstants {
	
	/**
	 * 服务器地址 type 2 互联网type 1 内网
	 */
	public static final String NET_TYPE = "net-type";
	/**
	 * Ports, SSL and chat server settings for the base server.
	 */
	public static final String HTTP_PORT = "http-port";
	public static final String HTTPS_SSL = "https-ssl";
	public static final String IM_SERVER = "im-server";
	public static final String IM_PORT = "im-port";
	public static final String LOGIN_IN_METHOD = "loginInMethod";
	
	/**
	 * Cloud disk server settings, each with its own port, host and network type.
	 */
	public static final String  CLOUD_DISK_PORT =  "cloud-disk-port";
	public static final String  CLOUD_DISK_HOST =  "cloud-disk-host";
	public static final String  CLOUD_DISK_NET_TYPE =  "cloud-disk-net-type";
	
	/**
	 * Settings for the xiaoyu server.
	 */
	public static final String  XIAOYU_PORT =  "xiaoyu-port";
	public static final String  XIAOYU_HOST =  "xiaoyu-host";
	public static final String  XIAOYU_NET_TYPE =  "xiaoyu-net-type";

	
	/**
	 * Settings for the xmas server, which also has a key code and an encryption flag.
	 */
	public static final String  XMAS_PORT =  "xmas-port";
	public static final String  XMAS_HOST =  "xmas-host";
	public static final String  XMAS_NET_TYPE =  "xmas-net-type";
	public static final String  XMAS_KEYCODE =  "xmas-keycode";
	public static final String  XMAS_ENCRYPTDATA =  "xmas-encryptdata";

	/**
	 * EMM settings, which keep separate socket, HTTP, API and MDM ports.
	 */
	public static final String EMM_SERVER = "emm-serverhost";
	public static final String EMM_GATEWAY_SOCKET_PORT = "emm-gateway-socket-port";
	public static final String EMM_GATEWAY_HTTP_PORT = "emm-gateway-http-port";
	public static final String EMM_API_PORT = "emm-apiport";
	public static final String EMM_MDM_PORT = "emm-mdmservice-port";

}
