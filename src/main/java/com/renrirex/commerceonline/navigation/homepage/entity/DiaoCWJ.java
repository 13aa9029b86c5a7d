package com.renrirex.commerceonline.navigation.homepage.entity;

import java.io.Serializable;

/**
 * The questionnaire (问卷调查) answer of the home page: its code, message and the url of the survey.
 */
public class DiaoCWJ implements Serializable {

	private String code;
	private String mess;
	private String url;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMess() {
		return mess;
	}

	public void setMess(String mess) {
		this.mess = mess;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
