/*
 * Holds one news entry as four plain strings: title, picture address, link and publishing date.
 * Each is read and written through its own getter and setter, with no checks.
 */
package com.renrirex.commerceonline.baosteelintroduce.entity;

import java.io.Serializable;

/**
 * One news item of the news feed: its title, picture, link and publishing date.
 */
public class News implements Serializable {

	private String title;
	private String imgUrl;
	private String newsLink;
	/**
	 * Kept as text rather than parsed, so any ordering or date formatting is left to the code that
	 * reads it.
	 */
	private String pubDate;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getNewsLink() {
		return newsLink;
	}

	public void setNewsLink(String newsLink) {
		this.newsLink = newsLink;
	}

	public String getPubDate() {
		return pubDate;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}
}
