package com.renrirex.commerceonline.news.bean;

import java.io.Serializable;

/**
 * The full text of one news item: title, publishing date, author and the HTML content.
 */
public class NewsDetailsBean implements Serializable {

	private String title;
	private String pubDate;
	private String author;
	private String content;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPubDate() {
		return pubDate;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
