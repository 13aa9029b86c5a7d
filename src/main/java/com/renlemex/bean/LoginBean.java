package com.renlemex.bean;

/**
 * Plain data holder; every field stays null until it is assigned.
 */
public class LoginBean {
	public String version;//版本号
	public String chName;// 桩的中文名
	// 客户端下载URL
	public String clientDownloadUrl;
}
