package com.renrirex.commerceonline.commonproblem.entity;

/**
 * 常见问题: a question (its title) and its answer.
 */
public class CommProblemData {

	private String title;
	private String content;

	public CommProblemData(String title, String content) {
		this.title = title;
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}
}
