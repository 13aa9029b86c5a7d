/*
 * Describes one row of a home or business list, built on CustomerInfo. It adds an icon id, a
 * display name, intro text, the Intent that row launches, a show flag, a fixed-order string, a
 * pinyin sort letter and the index the row had before sorting. Rows are filled by the six-argument
 * constructor or by setters.
 */
package com.renrirex.commerceonline.navigation.homepage.entity;

import android.content.Intent;

import com.renrirex.commerceonline.customerInfo.entity.CustomerInfo;

public class HomePageItem extends CustomerInfo{

	private String fixOrder; // 固定顺序
	
	private int imgId; // 图标
	
	/**
	 * Name and intro start as "" so a row made with the no-arg constructor displays blank text
	 * rather than null. The six-argument constructor replaces both with whatever it is given,
	 * including null.
	 */
	private String itemName = ""; // 项名

	private String introduce = ""; // 简介
	
	private Intent intent; // Intent
	
	private String showFlag; // 是否显示当前项的标志
	
	private String sortLetters;	//显示数据拼音的首字母												 
	
	private int index; // 原始的索引值
	
	public HomePageItem() {
	}

	/**
	 * Sets six fields. sortLetters stays null and index stays 0, so callers that sort or track
	 * original positions must set them afterwards.
	 */
	public HomePageItem(String fixOrder, int imgId,
			String itemName, String introduce, String showFlag, Intent intent) {
		super();
		this.imgId = imgId;
		this.itemName = itemName;
		this.introduce = introduce;
		this.intent = intent;
		this.showFlag =showFlag;
		this.fixOrder = fixOrder;
	}
	
	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public String getShowFlag() {
		return showFlag;
	}

	public void setShowFlag(String showFlag) {
		this.showFlag = showFlag;
	}

	public int getImgId() {
		return imgId;
	}

	public void setImgId(int imgId) {
		this.imgId = imgId;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public Intent getIntent() {
		return intent;
	}

	public void setIntent(Intent intent) {
		this.intent = intent;
	}

	public String getFixOrder() {
		return fixOrder;
	}

	public void setFixOrder(String fixOrder) {
		this.fixOrder = fixOrder;
	}

	
}
