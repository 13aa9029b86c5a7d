/*
 * Plain data record with id, title, content, creation time, source and originator fields, and no
 * logic.
 */
package com.velnevik.renlemex.bean;

public class CollectionBean {
	public String id;
	public String title;
	public String content;
	public long createTime;//发表时间
	public String sourceName; // 来自标签名
	public String originatorId;
	public String originatorName;
	public String sourceUri;
	public String type;
}
