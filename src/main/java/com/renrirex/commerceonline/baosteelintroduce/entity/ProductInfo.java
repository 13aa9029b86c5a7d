/*
 * Plain holder for one product: a name, an introduction text, an int image value and an Intent.
 * Only the four-argument constructor exists, and the setters can replace each field afterwards.
 */
package com.renrirex.commerceonline.baosteelintroduce.entity;

import android.content.Intent;

/**
 * 类描述：主页上钢厂产品实体类
 * 
 */
public class ProductInfo {

	private String productName;
	private String productIntroduce;
	private int productImg;

	/**
	 * Stored as given. Nothing in this class starts it.
	 */
	private Intent intent;

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductIntroduce() {
		return productIntroduce;
	}

	public void setProductIntroduce(String productIntroduce) {
		this.productIntroduce = productIntroduce;
	}

	public int getProductImg() {
		return productImg;
	}

	public void setProductImg(int productImg) {
		this.productImg = productImg;
	}

	public Intent getIntent() {
		return intent;
	}

	public void setIntent(Intent intent) {
		this.intent = intent;
	}

	public ProductInfo(String productName, String productIntroduce,
			int productImg, Intent intent) {
		super();
		this.productName = productName;
		this.productIntroduce = productIntroduce;
		this.productImg = productImg;
		this.intent = intent;
	}

}
