package com.velnevik.renlemex.bean;

/**
 * Numeric fields start at 0 and strings at null until filled.
 */
public class LocalContactBean {

	public int id;
	public long contactId;
	public String sortKey; // 中文缩写
	public String name; // 联系人姓名
	public String phoneNumber; // 联系人电话
	public String pinyin; // 联系人姓名的全拼，用于排序
	public long photoId; // 联系人头像ID
	public boolean showIndex; // 该缩写是否显示
}
