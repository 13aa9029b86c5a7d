/*
 * Holds three strings for a download result: a result value, an MD5 string and a message. They sit
 * behind plain getters and setters, and nothing is parsed or checked.
 */
package com.velnevik.renlemex.icclouddiskservice.bean;

public class DownloadFileResultInfo {
	private String Content_Result;
	private String Content_MD5;
	private String Content_Msg;


	public void setContent_Result(String content_Result) {
		Content_Result = content_Result;
	}
	public void setContent_MD5(String content_MD5) {
		Content_MD5 = content_MD5;
	}
	public void setContent_Msg(String content_Msg) {
		Content_Msg = content_Msg;
	}
	
	public String getContent_Result() {
		return Content_Result;
	}
	public String getContent_MD5() {
		return Content_MD5;
	}
	public String getContent_Msg() {
		return Content_Msg;
	}
}
