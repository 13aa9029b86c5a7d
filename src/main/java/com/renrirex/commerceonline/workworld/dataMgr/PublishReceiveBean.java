package com.renrirex.commerceonline.workworld.dataMgr;

/**
 * The server's answer to a publish: the new record's id, its main text and its address. JsonParser
 * fills the String fields by name.
 */
public class PublishReceiveBean {
	private String id;
	private String mainInfo;
	private String url;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMainInfo() {
		return mainInfo;
	}

	public void setMainInfo(String mainInfo) {
		this.mainInfo = mainInfo;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
